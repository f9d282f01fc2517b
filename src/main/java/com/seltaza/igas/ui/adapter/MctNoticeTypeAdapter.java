/*
 * Lists notice types as options, with at most one marked as selected. selectedPosition starts at
 * -1, which matches no row, and getItem returns null for it, so getItem(getSelectedPosition())
 * yields null while nothing is chosen. setSelectedPosition and setData both call
 * notifyDataSetChanged so the rows redraw. getView recycles rows through a holder that is bound
 * with ButterKnife and stored in the view tag.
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
import com.seltaza.igas.entity.MctNoticeTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知分类适配器
 */

public class MctNoticeTypeAdapter extends BaseAdapter {

    private List<MctNoticeTypeBean> list = null;
    private Context context;
    /**
     * -1 matches no row index, so at first no row is shown as selected.
     */
    private int selectedPosition = -1;

    public MctNoticeTypeAdapter(Context context,List<MctNoticeTypeBean> list){
        this.context=context;
        this.list=list;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return list==null?0: list.size();
    }

    @Override
    public MctNoticeTypeBean getItem(int i) {
        // A negative index gives null; the initial selection of -1 is one such case.
        if(i<0){
            return null;
        }
        return list==null?null: list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder=null;
        if(view==null){
            viewHolder=new ViewHolder();
            view= LayoutInflater.from(context).inflate(R.layout.item_text_option_layout,null);
            ButterKnife.bind(viewHolder,view);
            view.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)view.getTag();
        }

        MctNoticeTypeBean bean=list.get(i);
        viewHolder.optionTv.setText(bean.getTypeName());
        // The selected row gets the theme text color and shows both check views. Every other row
        // is reset to the plain color with its checks hidden, which undoes state left on a
        // recycled row.
        if(selectedPosition==i){
            viewHolder.optionTv.setTextColor(context.getResources().getColor(R.color.app_color_theme));
            viewHolder.checkImg.setVisibility(View.VISIBLE);
            viewHolder.checkView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.optionTv.setTextColor(context.getResources().getColor(R.color.text_black_2));
            viewHolder.checkImg.setVisibility(View.GONE);
            viewHolder.checkView.setVisibility(View.GONE);
        }
        return view;
    }

    public void setData(List<MctNoticeTypeBean> data){
        if (list == null) {
            list = new ArrayList<MctNoticeTypeBean>();
        }
        // Appends to the current entries instead of replacing them, so calling setData twice with
        // the same types lists each type twice.
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 设置选择项
     * @param position
     */
    public void setSelectedPosition(int position){
        // There is no range check, so a position past the end marks no row.
        this.selectedPosition=position;
        notifyDataSetChanged();
    }


    class ViewHolder{
        @BindView(R.id.item_option_tv)
        TextView optionTv;
        @BindView(R.id.item_checked_img)
        ImageView checkImg;
        @BindView(R.id.item_checked_view)
        View checkView;
    }
}
