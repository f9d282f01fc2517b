/*
 * Lists saved invoice titles to choose from. Each row shows the name and type text, an info icon
 * that hands the row's TitleInfo to an optional InfoClickListener, and a mark if the row's id
 * equals the preselected id. The selection is fixed when the adapter is constructed, and nothing
 * here changes it.
 */
package com.seltaza.igas.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltaza.igas.R;
import com.seltaza.igas.entity.TitleInfo;

import java.util.List;

public class InvoiceChooseTitleAdapter extends BaseAdapter {
    private Context context;
    private List<TitleInfo> items;
    /**
     * Set only by the constructor. getView unboxes it, so it must be non-null whenever rows are
     * drawn.
     */
    private Long seletedTitleId;
    private InfoClickListener infoClickListener;

    public interface InfoClickListener {
        void infoClick(TitleInfo titleInfo);
    }

    public InvoiceChooseTitleAdapter(Context context, List<TitleInfo> items, Long seletedTitleId, InfoClickListener infoClickListener) {
        this.context = context;
        this.items = items;
        this.seletedTitleId = seletedTitleId;
        this.infoClickListener = infoClickListener;
    }

    class ViewHolder {
        @BindView(R.id.companyName)
        TextView companyNameTv;
        @BindView(R.id.titleType)
        TextView typeTv;
        @BindView(R.id.titleInfo)
        ImageView infoIv;
        @BindView(R.id.selected)
        ImageView selectedIv;

        /**
         * This holder binds itself in its constructor, so creating it with the inflated row is all
         * getView needs.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list or an out-of-range position throws here.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_invoice_choose_title, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        final TitleInfo item = items.get(position);
        viewHolder.companyNameTv.setText(item.getInvoiceName());
        viewHolder.typeTv.setText(item.getInvoiceTypeStr());
        // The listener is replaced on each bind so a tap reports the item now in this row. A null
        // listener makes the tap do nothing.
        viewHolder.infoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoClickListener != null) {
                    infoClickListener.infoClick(item);
                }
            }
        });

        // The long values are compared instead of the Long objects, because == on boxed Longs
        // compares references. For example, ids 5 and 5 give true and show the mark. Both the item
        // id and the selected id must be non-null.
        boolean selected = item.getId().longValue() == seletedTitleId.longValue();
        viewHolder.selectedIv.setVisibility(selected ? View.VISIBLE : View.GONE);

        return convertView;
    }

}
