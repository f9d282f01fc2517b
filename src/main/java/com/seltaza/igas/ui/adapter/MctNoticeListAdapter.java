/*
 * Renders notices in a list, one row per SysNoticeBean showing its title, description, type, time
 * and icon. setData replaces the held entries and addData appends to them. Both create the list on
 * first use if the constructor received null. getView reuses rows through a ViewHolder stored in
 * the view tag, and ButterKnife binds the holder when a row is first inflated.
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
import com.seltaza.igas.entity.SysNoticeBean;
import com.seltaza.igas.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.StringUtil;

/**
 * 通知列表适配器
 */

public class MctNoticeListAdapter extends BaseAdapter {

    private List<SysNoticeBean> list = null;
    private Context context;

    public MctNoticeListAdapter(Context context,List<SysNoticeBean> list){
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list==null?0: list.size();
    }

    @Override
    public SysNoticeBean getItem(int i) {
        // Returns null only for a missing list; an index past the end still throws.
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
            view= LayoutInflater.from(context).inflate(R.layout.item_mct_notice_layout,null);
            ButterKnife.bind(viewHolder,view);
            view.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder) view.getTag();
        }
        // Reads the list directly, so it relies on the list view asking only for positions below
        // getCount().
        SysNoticeBean bean=list.get(i);
        viewHolder.titleTv.setText(bean.getTitle());
        viewHolder.addrTv.setText(bean.getFdesc());
        viewHolder.typeTv.setText(bean.getTypeName());
        viewHolder.timeTv.setText(bean.getTimeDesc());
        // A non-empty icon URL is loaded through ToolUtils with the default square image as
        // fallback. Otherwise the default is set directly, which also replaces any image left on a
        // recycled row.
        if(!StringUtil.isEmpty(bean.getIconUrl())){
            ToolUtils.setViewImg(context,viewHolder.iconImg,bean.getIconUrl(),R.mipmap.default_img_square);
        }else{
            viewHolder.iconImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.default_img_square));
        }
        return view;
    }

    /**
     * Appends without clearing. It notifies only when something was added, so null or empty data
     * causes no redraw.
     */
    public void addData(List<SysNoticeBean> data){
        if (list == null) {
            list = new ArrayList<SysNoticeBean>();
        }
        if(data!=null && data.size() > 0){
            list.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Always clears and always notifies, so null or empty data empties the list on screen. When
     * the held list is the one given to the constructor, clearing it also empties the caller's
     * list.
     */
    public void setData(List<SysNoticeBean> data){
        if (list == null) {
            list = new ArrayList<SysNoticeBean>();
        }
        list.clear();
        if(data!=null && data.size() > 0){
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    class ViewHolder{
        @BindView(R.id.item_mct_notice_title_tv)
        TextView titleTv;
        @BindView(R.id.item_mct_notice_addr_tv)
        TextView addrTv;
        @BindView(R.id.item_mct_notice_type_tv)
        TextView typeTv;
        @BindView(R.id.item_mct_notice_time_tv)
        TextView timeTv;
        @BindView(R.id.item_mct_notice_img)
        ImageView iconImg;

    }
}
