/*
 * Feeds a list of InvoiceHistory records to a list view, one row per record. getView reuses a
 * recycled row when one is passed in, reading its ViewHolder from the view tag. Otherwise it
 * inflates a new row, binds a new holder through ButterKnife and stores the holder as the tag. It
 * then writes the record's date, status, content and amount into the row. The constructor keeps
 * the caller's list reference.
 */
package com.seltaza.igas.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltaza.igas.R;
import com.seltaza.igas.entity.InvoiceHistory;

import java.util.List;

public class InvoiceHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<InvoiceHistory> items;
    private int selectedPosition;
    public InvoiceHistoryAdapter( Context context,List<InvoiceHistory> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are plain positions, so they shift when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int position,View view,ViewGroup viewGroup){
        ViewHolder viewHolder=null;
        if(view!=null){
            // A recycled row already carries the holder set as its tag at inflation, so no view
            // lookups are repeated.
            viewHolder=(ViewHolder) view.getTag();
        }else{
            view = LayoutInflater.from(context).inflate(R.layout.item_to_be_invoiced_history,null);
            viewHolder=new ViewHolder(view);
            view.setTag(viewHolder);
        }
        InvoiceHistory item= items.get(position);
        // The content gets a fixed separator prefix: content "A" shows as "  |  A".
        viewHolder.contentTv.setText("  |  "+item.getContent());
        viewHolder.dateTv.setText(item.getDateStr());
        viewHolder.payMoneyTv.setText(item.getJshj());
        viewHolder.stateTv.setText(item.getStatusStr());
        // getStateColor supplies a color resource id, which is resolved here to the actual color.
        viewHolder.stateTv.setTextColor(context.getResources().getColor(item.getStateColor()));
        // The type label is the same fixed text for every row.
        viewHolder.typeTv.setText("电子发票");
        return view;
    }
    class ViewHolder {
        @BindView(R.id.item_invoice_history_date_tv)
        TextView dateTv;
        @BindView(R.id.item_invoice_history_state_tv)
        TextView stateTv;
        @BindView(R.id.item_invoice_history_type_tv)
        TextView typeTv;
        @BindView(R.id.item_invoice_history_content_tv)
        TextView contentTv;
        @BindView(R.id.item_invoice_history_payMoney_tv)
        TextView payMoneyTv;

        /**
         * Fills the annotated fields from the row view through the matching ViewBinding class.
         */
        public ViewHolder(View view) {
            //View注解
            ButterKnife.bind(this, view);
        }
    }
}
