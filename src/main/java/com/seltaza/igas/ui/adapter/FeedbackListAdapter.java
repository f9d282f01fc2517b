/*
 * Shows a list of feedback entries, one row per FeedbackBean, with its time, title, content and a
 * replied or unreplied label. getView inflates a row once, binds its views into a ViewHolder
 * through ButterKnife and keeps the holder in the view's tag, so a recycled row skips both
 * inflation and lookup. addData appends entries and setData replaces the whole list. Both create
 * the backing list when it is null and then ask the attached list view to redraw.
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
import com.seltaza.igas.entity.FeedbackBean;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null, in which case getCount reports zero rows. The caller's list is stored by
     * reference, so addData and setData change that same list.
     */
    private List<FeedbackBean> list = null;

    public FeedbackListAdapter ( Context context, List<FeedbackBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public FeedbackBean getItem(int position) {
        // A negative position yields null instead of an index error, but a position at or past the
        // size still throws from list.get.
        if (position < 0) {
            return null;
        }
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries the holder that the first branch stored in its tag, so
        // the cast in the else branch relies on every row being inflated here.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_feedback_list_layout, null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FeedbackBean item = list.get(position);

        holder.timeTv.setText(item.getTimeDesc());

        holder.titleTv.setText(item.getTitle());

        holder.descTv.setText(item.getContent());

        // An entry counts as replied when its reply list is non-null and has at least one element.
        // A null or empty list shows the unreplied string in lable_red, and a replied entry shows
        // the replied string in text_lightgray.
        if (item.getUserReply() != null && item.getUserReply().size() > 0) {
            holder.replyFlagTv.setText(MyApplication.getInstance().getResources().getString(R.string.feedback_replyed) );
            holder.replyFlagTv.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.text_lightgray) );
        } else {
            holder.replyFlagTv.setText(MyApplication.getInstance().getResources().getString(R.string.feedback_unreply) );
            holder.replyFlagTv.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.lable_red) );
        }

        return convertView;
    }

    /**
     * 追加集合
     */
    public void addData(List<FeedbackBean> l) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // A null or empty argument is ignored, and no redraw is requested.
        if (l != null && l.size() > 0) {
            list.addAll(l);
            notifyDataSetChanged();
        }
    }

    /**
     * 更新数据集
     */
    public void setData(List<FeedbackBean> l) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // Clearing before adding means a null or empty argument leaves the adapter empty, and the
        // redraw is requested in every case.
        list.clear();
        if (l != null && l.size() > 0) {
            list.addAll(l);
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        @BindView(R.id.icon_img)
        ImageView iconImg;
        @BindView(R.id.item_time_tv)
        TextView timeTv;
        @BindView(R.id.item_feedback_title_tv)
        TextView titleTv;
        @BindView(R.id.item_desc_tv)
        TextView descTv;
        @BindView(R.id.reply_flag_tv)
        TextView replyFlagTv;

    }
}
