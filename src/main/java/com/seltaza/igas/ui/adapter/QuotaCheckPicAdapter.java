/*
 * Shows a list of picture tiles for the quota check screen from UploadImageBean entries; an entry
 * whose uri is "add" renders as the add-picture tile instead of a photo. getView reuses rows
 * through the ViewHolder kept in each view's tag, and chooses which of the tile's four views are
 * visible from the entry and from showFlag. Tapping a photo's delete icon calls
 * QuotaCheckActivity.deleteImage with that row's position. setData swaps in new contents and
 * redraws.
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
import com.seltaza.igas.ui.activity.QuotaCheckActivity;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询定额上传图片adapter
 */
public class QuotaCheckPicAdapter extends BaseAdapter {
    private Context context;
    private QuotaCheckActivity activity;
    private List<UploadImageBean> list = null;
    /**
     * When true, photos are shown read-only, with no delete icon and no upload state label.
     */
    private boolean showFlag;


    public QuotaCheckPicAdapter(Context context, QuotaCheckActivity activity, List<UploadImageBean> list, boolean showFlag) {
        this.context = context;
        this.list = list;
        this.activity = activity;
        this.showFlag = showFlag;
    }

    @Override
    public int getCount() {
        return null == this.list ? 0 : this.list.size();
    }

    @Override
    public UploadImageBean getItem(int position) {
        return null == this.list ? null : this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        // A fresh row is inflated and bound once; a recycled row already carries its holder in the
        // tag set just below.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_feedback_pic_layout, null);
            ButterKnife.bind(holder, view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final UploadImageBean bean = getItem(position);

        LogUtil.d("aaaa", "=====adapter=size:" + getCount() + "=" + position + "=========" + bean.getUri());
        // The "add" entry shows only the add icon. The other three views are hidden so that a
        // recycled photo row leaves nothing behind.
        if ("add".equals(bean.getUri())) {
            holder.delImg.setVisibility(View.GONE);
            holder.picImg.setVisibility(View.GONE);
            holder.addImg.setVisibility(View.VISIBLE);
            holder.uploadTv.setVisibility(View.GONE);
        } else {
            holder.addImg.setVisibility(View.GONE);
            holder.picImg.setVisibility(View.VISIBLE);
            if (showFlag) {
                holder.delImg.setVisibility(View.GONE);
                holder.uploadTv.setVisibility(View.GONE);
            } else {
                holder.delImg.setVisibility(View.VISIBLE);
                // Only state 3 shows the upload state label; any other state hides it.
                if (bean.getState() == 3) {
                    holder.uploadTv.setVisibility(View.VISIBLE);
                } else {
                    holder.uploadTv.setVisibility(View.GONE);
                }
                // The listener is set again on every bind so that a recycled row deletes its
                // current position, not the position it was first built for.
                holder.delImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.deleteImage(position);
                    }
                });
            }
            LogUtil.d("aaaa", "========== pic adapter:" + bean.getUri());
            // Loads the picture at the bean's uri into picImg through ToolUtils, passing the
            // square default image resource along.
            ToolUtils.setViewImg(context, holder.picImg, bean.getUri(), R.mipmap.default_img_square);
        }
        return view;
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

    /**
     * Copies the given entries into the held list rather than keeping the argument. The list
     * object passed to the constructor, if any, is therefore cleared and refilled. A null or empty
     * argument leaves the adapter with no rows. Redraws in every case.
     */
    public void setData(List<UploadImageBean> list) {
        if (this.list == null) {
            this.list = new ArrayList<UploadImageBean>();
        }
        this.list.clear();
        if (null != list && list.size() > 0) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }


}
