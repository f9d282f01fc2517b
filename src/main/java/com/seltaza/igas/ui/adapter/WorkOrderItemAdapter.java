/*
 * Shows a list of work orders in an AdapterView, one row per WorkOrderPojoBean. getView reuses
 * each row's ViewHolder through the view tag and fills the text fields. It then picks one of three
 * badge styles for the status by its code: handler, dispatching or close. setData and removeItem
 * change the backing list and call notifyDataSetChanged so the list redraws. getCount treats a
 * null list as empty, so no row is asked for before data exists.
 */
package com.seltaza.igas.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltaza.igas.R;
import com.seltaza.igas.entity.WorkOrderPojo;
import com.seltaza.igas.utils.StringUtils;

import java.util.List;

public class WorkOrderItemAdapter extends BaseAdapter {

    private Context context;
    private List<WorkOrderPojo.WorkOrderPojoBean> list;

    public WorkOrderItemAdapter(Context context, List<WorkOrderPojo.WorkOrderPojoBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public WorkOrderPojo.WorkOrderPojoBean getItem(int i) {
        return list == null ? null : list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so after removeItem the same order can get a different id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no row to recycle. Inflate one, bind a fresh holder to it and
        // keep the holder in the tag, so later calls skip the id lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_work_order, null);
            ButterKnife.bind(holder, view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        WorkOrderPojo.WorkOrderPojoBean bean = list.get(i);
        //bind holder
        holder.userNoTv.setText("用户号" + StringUtils.trimNull(bean.getUserNo(), "--"));
        holder.typeTv.setText(StringUtils.trimNull(bean.getTypeDesc(), "--"));
        holder.stateTv.setText(bean.getStatusDesc());
        holder.contentTv.setText(bean.getContent());
        holder.createTimeTv.setText(String.format(context.getString(R.string.create_time_format), dateForm(bean.getCreateDateFmt())));
        holder.orderTimeTv.setText(String.format(context.getString(R.string.order_time_format), dateForm(bean.getAppointDateFmt())));
        //设置类型
        switch (bean.getStatus()){
            case "SELF":
                handler(holder.stateTv,bean.getStatusDesc());
                break;
            case "NOTACCEPT":
                dispatching(holder.stateTv,bean.getStatusDesc());
                break;
            case "ACCEPTING":
                handler(holder.stateTv,bean.getStatusDesc());
                break;
            case "SETTLED":
                dispatching(holder.stateTv,bean.getStatusDesc());
                break;
            case "CLOSED":
                close(holder.stateTv,bean.getStatusDesc());
                break;
            case "FINISH":
                close(holder.stateTv,bean.getStatusDesc());
                break;
            case "NULLIFY":
                close(holder.stateTv,bean.getStatusDesc());
                break;
            case  "DISPATCH":
                dispatching(holder.stateTv,bean.getStatusDesc());
                break;
            case "COMPLAINT":
                handler(holder.stateTv,bean.getStatusDesc());
                break;
        }
        return view;
    }

    /**
     * Shortens a date string by dropping its first five characters, so a yyyy-MM-dd HH:mm value
     * becomes MM-dd HH:mm. Null or empty gives a placeholder, and strings under five characters
     * pass unchanged.
     */
    private String dateForm(String date){
        if(date==null||date.equals("")){
            return "暂无";
        }else {
            if(date.length()<5){
                return date;
            }else {
                return date.substring(5);
            }
        }
    }


    public interface  BindClickCallback{
        void click(int position);
    }
    /**
     * With no current rows, the given list object itself is kept, so later calls clear or append
     * into that same caller's list. Otherwise removeOldData true replaces the contents and false
     * appends. A null argument then only clears or leaves things as they are.
     */
    public void setData(List<WorkOrderPojo.WorkOrderPojoBean> list, boolean removeOldData) {
        if (getCount() == 0) {
            this.list = list;
        } else {
            if (removeOldData) {
                this.list.clear();
            }
            if (list != null) {
                this.list.addAll(list);
            }
        }
        notifyDataSetChanged();

    }

    /**
     * Removing by index shifts later rows up by one; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        list.remove(position);
        this.notifyDataSetChanged();
    }

    class ViewHolder {

        @BindView(R.id.work_order_business_type_tv)
        TextView typeTv;

        @BindView(R.id.work_order_state_tv)
        TextView stateTv;

        @BindView(R.id.work_order_user_no_tv)
        TextView userNoTv;

        @BindView(R.id.work_order_content_tv)
        TextView contentTv;

        @BindView(R.id.work_order_create_time)
        TextView createTimeTv;

        @BindView(R.id.work_order_order_time_tv)
        TextView orderTimeTv;

        @BindView(R.id.work_order_view_detail_rl)
        RelativeLayout viewDetailRl;
    }

    /**
     * Orange badge, used for NOTACCEPT, SETTLED and DISPATCH. Each of the three styling helpers
     * also resets the text that getView already set.
     */
    private void dispatching(TextView stateTv,String desc){
        stateTv.setBackgroundResource(R.drawable.work_order_dispatching);
        stateTv.setTextColor(ContextCompat.getColor(context, R.color.lable_orange));
        stateTv.setText(desc);
    }

    private void close(TextView stateTv,String desc){
        stateTv.setBackgroundResource(R.drawable.work_order_close);
        stateTv.setTextColor(ContextCompat.getColor(context,R.color.text_lightgray));
        stateTv.setText(desc);
    }
    private void handler(TextView stateTv,String desc){
        stateTv.setBackgroundResource(R.drawable.work_order_handler);
        stateTv.setTextColor(ContextCompat.getColor(context,R.color.green400));
        stateTv.setText(desc);
    }
}
