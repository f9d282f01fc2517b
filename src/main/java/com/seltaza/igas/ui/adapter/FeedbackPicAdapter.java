/*
 * Fills a grid of feedback picture cells from UploadImageBean items. An item whose uri is the
 * literal "add" is drawn as the add-picture tile instead of an image. Cells are inflated once and
 * reuse a ViewHolder kept in the view tag. In edit mode each picture gets a delete button that
 * calls back into the owning FeedbackActivity with the cell's position, and items in state 3 also
 * show the state label; when showFlag is true both are hidden. setData swaps in a new item list
 * and triggers a redraw.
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
import com.seltaza.igas.entity.UploadImageBean;
import com.seltaza.igas.ui.activity.FeedbackActivity;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedbackPicAdapter extends BaseAdapter {

    private Context context;
    private List<UploadImageBean> list = null;
    /**
     * Used only as the target of deleteImage when a delete button is tapped.
     */
    private FeedbackActivity activity;
    // 是否显示过详情，若是，则不显示删除按钮
    private boolean showFlag;

    public FeedbackPicAdapter ( Context context, FeedbackActivity activity,  List<UploadImageBean> list, boolean showFlag) {
        this.context = context;
        this.list = list;
        this.activity = activity;
        this.showFlag = showFlag;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public UploadImageBean getItem(int position) {
        // A null list gives null. Any out-of-range position, negative ones included, throws from
        // list.get.
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_feedback_pic_layout, null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The item is dereferenced right away, so every list element must be non-null.
        UploadImageBean item = getItem(position);
        LogUtil.d("aaaa", "=====adapter=size:" + getCount() + "=" + position + "========="+ item.getUri() );
        // Putting the constant first means a null uri falls through to the picture branch instead
        // of throwing.
        if ("add".equals(item.getUri())) {
            // Every branch sets the visibility of all four views because a recycled cell may still
            // show the state of the other kind of item.
            holder.delImg.setVisibility(View.GONE);
            holder.picImg.setVisibility(View.GONE);
            holder.addImg.setVisibility(View.VISIBLE);
            holder.uploadTv.setVisibility(View.GONE);
        } else {
            holder.addImg.setVisibility(View.GONE);
            holder.picImg.setVisibility(View.VISIBLE);
            // 根据是否是查看详情动作，显示/隐藏删除按钮
            if (showFlag) {
                holder.delImg.setVisibility(View.GONE);
                holder.uploadTv.setVisibility(View.GONE);
            } else {
                holder.delImg.setVisibility(View.VISIBLE);
                // Only state 3 shows the state label. Every other state hides it, so a recycled
                // cell does not keep a stale label.
                if (item.getState() == 3) {
                    holder.uploadTv.setVisibility(View.VISIBLE);
                } else {
                    holder.uploadTv.setVisibility(View.GONE);
                }

                // A new listener is set on each bind so the captured position is the item now in
                // this cell, not the one it held before recycling. In detail mode no listener is
                // set, but the delete image is hidden there.
                holder.delImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.deleteImage(position);
                    }
                });
            }
            LogUtil.d("aaaa", "========== pic adapter:"+item.getUri() );

            ToolUtils.setViewImg(context, holder.picImg, item.getUri(), R.mipmap.default_img_square);
        }

        return convertView;
    }

    /**
     * 更新数据集
     * @param l 新数据集
     */
    public void setData(List<UploadImageBean> l) {
        // The list is created on demand, so setData works even when the constructor received null.
        if (list == null) {
            list = new ArrayList<>();
        }
        // A null or empty argument leaves no items, and a redraw is still requested.
        list.clear();
        if (l != null && l.size() > 0) {
            list.addAll(l);
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        @BindView(R.id.fb_pic_del_img)
        ImageView delImg;
        @BindView(R.id.fb_add_pic_img)
        ImageView addImg;
        @BindView(R.id.fb_pic_img)
        ImageView picImg;
        @BindView(R.id.pic_state_tv)
        TextView uploadTv;

    }
}
