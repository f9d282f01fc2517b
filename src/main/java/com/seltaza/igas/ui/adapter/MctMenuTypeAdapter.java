/*
 * Shows menu type entries as a single-choice list with one highlighted position. selectedPosition
 * starts at 0, so the first row is highlighted until setSelectedPosition moves it. Both that
 * setter and setData call notifyDataSetChanged, so every row redraws with the current state.
 * getView recycles rows through a ViewHolder that is bound with ButterKnife and kept in the view
 * tag.
 */
package com.seltaza.igas.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltaza.igas.R;
import com.seltaza.igas.entity.MctMenuTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类适配器
 */

public class MctMenuTypeAdapter extends BaseAdapter {

    private List<MctMenuTypeBean> list = null;
    private Context context;
    /**
     * There is no bounds check, so a value outside 0..getCount()-1 leaves every row unhighlighted.
     */
    private int selectedPosition = 0;

    public MctMenuTypeAdapter(Context context,List<MctMenuTypeBean> list){
        this.context=context;
        this.list=list;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Redraws all rows, which clears the old highlight and shows the new one.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list==null?0: list.size();
    }

    @Override
    public MctMenuTypeBean getItem(int i) {
        // Returns null only when the list is null; an out-of-range index still throws from the
        // list.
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
            view= LayoutInflater.from(context).inflate(R.layout.item_mctmenutype_layout,null);
            // The holder is bound once at inflation, and recycled rows reuse it from the tag.
            ButterKnife.bind(viewHolder,view);
            view.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)view.getTag();
        }

        MctMenuTypeBean mctMenuTypeBean=list.get(i);
        viewHolder.nameTv.setText(mctMenuTypeBean.getTypeDesc());
        // Both branches set the flag visibility, background and text color, because a recycled row
        // may still carry the other state's styling.
        if(i==selectedPosition){
            viewHolder.selectFlagView.setVisibility(View.VISIBLE);
            viewHolder.nameTv.setBackgroundColor(context.getResources().getColor(R.color.white));
            viewHolder.nameTv.setTextColor(context.getResources().getColor(R.color.text_black_2));
        }else {
            viewHolder.selectFlagView.setVisibility(View.GONE);
            viewHolder.nameTv.setBackgroundColor(context.getResources().getColor(R.color.white200));
            viewHolder.nameTv.setTextColor(context.getResources().getColor(R.color.text_lightgray));
        }
        return view;
    }

    /**
     * Replaces the contents in place by clearing and refilling the held list. If a list was passed
     * to the constructor, that caller's list object is emptied and refilled too. Null or empty
     * data leaves the list empty.
     */
    public void setData(List<MctMenuTypeBean> data){
        if (list == null) {
            list = new ArrayList<MctMenuTypeBean>();
        }
        list.clear();
        if (data!=null && data.size() > 0) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    class ViewHolder{
        @BindView(R.id.item_mctmenu_rl)
        RelativeLayout itemRl;
        @BindView(R.id.item_mctmenutype_tv)
        TextView nameTv;
        @BindView(R.id.mctmenu_select_flag_view)
        View selectFlagView;
    }
}
