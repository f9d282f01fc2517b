/*
 * Presents transaction statuses as single-choice options, highlighting the selected row with the
 * theme colour and showing its check views. The selection lives in selectedPosition, where -1
 * means none. It is either set explicitly through setSelectedPosition or picked lazily in getView
 * from statusStr, the status code given by setStatusStr. setData swaps the list contents and
 * redraws without touching the selection.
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
import com.seltaza.igas.entity.TranStatusBean;
import com.seltaza.igas.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderStatusAdapter extends BaseAdapter {

    private List<TranStatusBean> list = null;

    private Context context;

    /**
     * -1 marks no selection; any other value is a row index.
     */
    private int selectedPosition = -1;

    private String statusStr;

    public OrderStatusAdapter(Context context, List<TranStatusBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    /**
     * Stays -1 until the row matching statusStr has been drawn or a selection is set, so reading
     * it before the list renders may not reflect statusStr.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public TranStatusBean getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_option_layout,null);
            ButterKnife.bind(viewHolder, convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        TranStatusBean statusBean = list.get(position);

        viewHolder.optionTv.setText(statusBean.getTranStatusStr());

        // Preselection happens while drawing: the first drawn row whose status code equals
        // statusStr claims the selection, but only while none exists. For example, with statusStr
        // "B" and codes "A", "B", "C", drawing row 1 sets selectedPosition to 1, and any later row
        // with "B" is ignored.
        if(!StringUtils.isEmpty(statusStr) && statusStr.equals(statusBean.getTranStatus())
                && selectedPosition == -1){
            selectedPosition = position;
        }

        // Both branches set the colour and the visibility, so a recycled row drops the previous
        // row's highlight.
        if (selectedPosition == position) {
            viewHolder.optionTv.setTextColor(context.getResources().getColor(R.color.app_color_theme));
            viewHolder.checkImg.setVisibility(View.VISIBLE);
            viewHolder.checkView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.optionTv.setTextColor(context.getResources().getColor(R.color.text_black_2));
            viewHolder.checkImg.setVisibility(View.GONE);
            viewHolder.checkView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Clears and refills the adapter's own list instance; null or empty input leaves zero rows.
     * selectedPosition is kept, so afterwards it may point at a different status.
     */
    public void setData(List<TranStatusBean> dataList){

        if(this.list == null){
            this.list = new ArrayList<>();
        }
        this.list.clear();
        if(dataList != null && dataList.size() > 0){
            this.list.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * Once a position other than -1 is set, statusStr no longer affects the selection; setting -1
     * lets the next draw preselect from statusStr again.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    class ViewHolder{

        @BindView(R.id.item_option_tv)      TextView    optionTv;

        @BindView(R.id.item_checked_img)    ImageView   checkImg;

        @BindView(R.id.item_checked_view)   View        checkView;
    }
}
