/*
 * Shows UploadImageBean items as picture tiles. An item whose uri is "add" becomes an add tile
 * with only addImg visible; any other item shows its picture, loaded by ToolUtils with a square
 * default image. With showFlag true the pictures have no delete icon or status text. With it
 * false, each picture's delete icon reports its position to DeleteCallback, and the status text
 * appears when the state is 3. setData refills the held list in place and redraws.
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
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderAdapter extends BaseAdapter {

    private Context context;
    private List<UploadImageBean> list = null;
    /**
     * Fixed for the adapter's life: true hides the delete icon and the status text on every
     * picture.
     */
    private boolean showFlag;
    private DeleteCallback callback;


    public WorkOrderAdapter(Context context, List<UploadImageBean> list, boolean showFlag, DeleteCallback callback) {
        this.context = context;
        this.list = list;
        this.showFlag = showFlag;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public UploadImageBean getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder;
        // A tile is inflated and bound only when no recycled view is given; otherwise its
        // ViewHolder comes from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_feedback_pic_layout, null);
            ButterKnife.bind(holder, view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        UploadImageBean bean = getItem(position);
        LogUtil.d("aaaa", "=====adapter=size:" + getCount() + "=" + position + "=========" + bean.getUri());

        // Comparing from the literal side means a null uri does not throw and falls through to the
        // picture branch.
        if ("add".equals(bean.getUri())) {
            // Every visibility is set in each branch because a recycled tile may have shown the
            // other kind of item.
            holder.delImg.setVisibility(View.GONE);
            holder.picImg.setVisibility(View.GONE);
            holder.addImg.setVisibility(View.VISIBLE);
            holder.uploadTv.setVisibility(View.GONE);
        } else {
            holder.addImg.setVisibility(View.GONE);
            holder.picImg.setVisibility(View.VISIBLE);
            if(showFlag){
                holder.delImg.setVisibility(View.GONE);
                holder.uploadTv.setVisibility(View.GONE);
            }else {
                holder.delImg.setVisibility(View.VISIBLE);
                if (bean.getState() == 3) {
                    holder.uploadTv.setVisibility(View.VISIBLE);
                } else {
                    holder.uploadTv.setVisibility(View.GONE);
                }
                // A new listener is attached on each bind and captures this call's position, so a
                // recycled tile reports the item it now shows.
                holder.delImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no callback, taps on the delete icon do nothing.
                        if (callback != null) {
                            callback.delete(position);
                        }
                    }
                });
            }

            LogUtil.d("aaaa", "==========" + " pic adapter:" + bean.getUri());
            ToolUtils.setViewImg(context, holder.picImg, bean.getUri(), R.mipmap.default_img_square);
        }

        return view;
    }

    public void setData(List<UploadImageBean> list) {
        // The existing list object is cleared and refilled rather than replaced, so the list given
        // to the constructor is changed too. A null or empty argument leaves the adapter with 0
        // items.
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Receives the adapter position of the tile whose delete icon was tapped.
     */
    public interface DeleteCallback {
        public void delete(int position);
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
