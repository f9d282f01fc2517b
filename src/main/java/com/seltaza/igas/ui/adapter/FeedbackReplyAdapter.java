/*
 * Lists the replies to one feedback entry, one row per FeedbackReplyBean, showing its reply time
 * and content. Rows are inflated once and reuse a ViewHolder stored in the view tag. setData
 * replaces the held entries and asks the list view to redraw.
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
import com.seltaza.igas.entity.FeedbackReplyBean;

import java.util.ArrayList;
import java.util.List;

public class FeedbackReplyAdapter extends BaseAdapter {

    private Context context;
    private List<FeedbackReplyBean> list = null;

    public FeedbackReplyAdapter ( Context context, List<FeedbackReplyBean> list) {
        this.context = context;
        // The caller's list is kept by reference, so when it is non-null a later setData clears
        // and refills that same list.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public FeedbackReplyBean getItem(int position) {
        // A negative position or a null list returns null, while a position past the end still
        // throws.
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_feedback_reply_layout, null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // This reads the list directly rather than through getItem, so it assumes a non-null list.
        // That holds whenever getCount has returned more than zero.
        FeedbackReplyBean item = list.get(position);
        holder.timeTv.setText(item.getReplyTimeDesc());
        holder.descTv.setText(item.getReplyContent());

        return convertView;
    }

    /**
     * 更新数据集
     */
    public void setData(List<FeedbackReplyBean> l) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // Clearing first means a null or empty argument empties the adapter, and the redraw below
        // runs either way.
        list.clear();
        if (l != null && l.size() > 0) {
            list.addAll(l);
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        @BindView(R.id.item_replytime_tv)
        TextView timeTv;
        @BindView(R.id.item_replydesc_tv)
        TextView descTv;

    }
}
