/*
 * Renders order rows showing a labelled user number, the formatted amount, a user name passed
 * through ToolUtils.desenUsername, a time, a status text coloured by transaction state, and a
 * business icon. ButterKnife.bind fills each new row's ViewHolder through the generated
 * OrderListAdapter$ViewHolder_ViewBinding, and the holder is kept in the row's tag for reuse.
 * setData replaces the list contents in place and triggers a redraw.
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
import com.seltaza.igas.app.MyApplication;
import com.seltaza.igas.entity.OrderBean;
import com.seltaza.igas.enums.TranStatusEnums;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.StringUtil;

public class OrderListAdapter extends BaseAdapter {

    private List<OrderBean> list;

    private Context context;

    public OrderListAdapter(Context context, List<OrderBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public OrderBean getItem(int position) {
        // Returns null instead of throwing when no list has been given.
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_list_layout,null);
            // Binding happens before setTag, so the tagged holder already has all six views.
            ButterKnife.bind(viewHolder, convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        OrderBean orderBean = list.get(position);

        // The label comes from the application instance's resources, not the adapter's context,
        // and the user number is appended directly after it.
        viewHolder.noTv.setText(MyApplication.getInstance().getResources().getString(R.string.userno_lable) + orderBean.getUserNo());

        viewHolder.totalfeeTv.setText(StringUtils.formatDot2(orderBean.getAmount()));

        viewHolder.userNameTv.setText(ToolUtils.desenUsername(orderBean.getUserName()));

        viewHolder.timeTv.setText(orderBean.getTimeDesc());

        viewHolder.statusTv.setText(orderBean.getStatusDescript());

        // Status colour: unpaid or paying is blue, refunding or paid-but-unfinished is red, and a
        // status matching none of those four codes is light gray. Every branch sets a colour, so a
        // recycled row never keeps the previous order's colour.
        if(TranStatusEnums.UNPAYED.getCode().equals(orderBean.getTranStatus())
                || TranStatusEnums.PAYING.getCode().equals(orderBean.getTranStatus())) {

            viewHolder.statusTv.setTextColor(context.getResources().getColor(R.color.lable_blue));
        }else if(TranStatusEnums.REFUNDING.getCode().equals(orderBean.getTranStatus())
                || TranStatusEnums.PAYED_UNFINISHED.getCode().equals(orderBean.getTranStatus())){

            viewHolder.statusTv.setTextColor(context.getResources().getColor(R.color.lable_red));

        }else {
            viewHolder.statusTv.setTextColor(context.getResources().getColor(R.color.text_lightgray));
        }

        // With no icon URL the default square image is set explicitly, because a recycled row
        // would otherwise still show the previous order's icon.
        if(!StringUtil.isEmpty(orderBean.getBusinessIcon())) {
            ToolUtils.setViewImg(context, viewHolder.iconImg, orderBean.getBusinessIcon(), R.mipmap.default_img_square);
        }
        else {
            viewHolder.iconImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.default_img_square));
        }
        return convertView;
    }

    /**
     * Replaces the contents of the adapter's own list instead of swapping the reference, so a list
     * handed to the constructor is emptied and refilled here. A null or empty dataList leaves zero
     * rows.
     */
    public void setData(List<OrderBean> dataList){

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
     * The generated binding class assigns these fields directly, so they must stay non-private.
     */
    class ViewHolder{
        @BindView(R.id.item_img)            ImageView   iconImg;

        @BindView(R.id.item_userno_tv)      TextView    noTv;

        @BindView(R.id.item_totalfee_tv)    TextView    totalfeeTv;

        @BindView(R.id.item_username_tv)    TextView    userNameTv;

        @BindView(R.id.item_time_tv)        TextView    timeTv;

        @BindView(R.id.item_states_tv)      TextView    statusTv;
    }
}
