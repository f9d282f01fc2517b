/*
 * Lists the available card reader types from an array of CardReaderType and marks at most one of
 * them as selected. getView maps WATCH and GOLDCARD to their reader icons. It paints the row at
 * selectedIndex with the checked background and check mark, and every other row as unchecked.
 * Callers read and change the choice through getSelectedIndex and setSelectedIndex, and the setter
 * redraws all rows.
 */
package com.seltaza.igas.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltaza.igas.R;
import com.seltaza.igas.iccard.Enums.CardReaderType;

public class ReaderWaysAdapter extends BaseAdapter {
    private Context context;
    private CardReaderType[] list = null;
    /**
     * Position of the chosen reader; -1 means none is chosen, which matches no row.
     */
    private int selectedIndex = -1;

    public ReaderWaysAdapter(Context context, CardReaderType[] list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        return null == this.list ? 0 : this.list.length;
    }

    @Override
    public CardReaderType getItem(int position) {
        // Lets getItem(getSelectedIndex()) return null while nothing is chosen, instead of
        // indexing the array at -1.
        if (position < 0) {
            return null;
        }
        return null == this.list ? null : this.list[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_readways_layout, null);
            ButterKnife.bind(holder, view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        CardReaderType bean = getItem(position);
        // Rows are styled only for a non-null item; otherwise the view is returned as inflated or
        // as last recycled.
        if (bean != null) {
            if (bean == CardReaderType.WATCH) {
                holder.iconImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.woqi_reader));
            } else if (bean == CardReaderType.GOLDCARD) {
                holder.iconImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.goldcard_reader));
            }
            // Both branches set the background and the check mark, so a recycled row never keeps
            // the look of its previous position.
            if (selectedIndex == position) {
                holder.rl.setBackground(context.getResources().getDrawable(R.drawable.rb_bg_checked));
                holder.cb.setVisibility(View.VISIBLE);
            } else {
                holder.rl.setBackground(context.getResources().getDrawable(R.drawable.rb_bg_uncheck));
                holder.cb.setVisibility(View.GONE);
            }
        }
        return view;
    }

    class ViewHolder {
        @BindView(R.id.reader_icon_img)
        ImageView iconImg;
        @BindView(R.id.item_reader_rl)
        RelativeLayout rl;
        @BindView(R.id.reader_cb)
        ImageView cb;
    }

    /**
     * Keeps the given array itself. selectedIndex is left unchanged, so it still points at the
     * same position in the new array.
     */
    public void setData(CardReaderType[] list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

}
