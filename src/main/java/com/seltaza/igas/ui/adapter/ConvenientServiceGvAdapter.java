/*
 * Supplies a grid of service menu entries, each cell showing a name, a subtitle and an icon. The
 * icon comes from the disabled-icon field when the entry's status is "0", and from the normal icon
 * field otherwise. Cells are inflated once and reused through a holder stored in the view tag.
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
import com.seltaza.igas.entity.HomeMenuBean;
import com.seltaza.igas.utils.ToolUtils;

import java.util.List;

/**
 * 便捷服务的Adapter
 */
public class ConvenientServiceGvAdapter extends BaseAdapter {
    private Context context;
    private List<HomeMenuBean> list = null;

    public ConvenientServiceGvAdapter(Context context, List<HomeMenuBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null here, since size is called on it directly.
        return list.size();
    }

    @Override
    public HomeMenuBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_convenient_service_gv_layout, null);
            ButterKnife.bind(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HomeMenuBean service = list.get(position);
        // A null entry leaves a recycled cell showing whatever it held before.
        if (service != null) {
            viewHolder.nameTv.setText(service.getMenuName());
            viewHolder.descTv.setText(service.getMenuSubName());
            // The literal comes first, so a null status is no error and falls to the normal icon;
            // only the exact string "0" selects the disabled icon.
            if ("0".equals(service.getCstatus())) {
                ToolUtils.setViewImg(context, viewHolder.menuIcon, service.getMenuDisableIcon(), R.mipmap.default_img_circle);
            } else {
                ToolUtils.setViewImg(context, viewHolder.menuIcon, service.getMenuIcon(), R.mipmap.default_img_circle);
            }
        }
        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.item_cs_name_tv)
        TextView nameTv;
        @BindView(R.id.item_cs_desc_tv)
        TextView descTv;
        @BindView(R.id.item_cs_img)
        ImageView menuIcon;
    }
}
