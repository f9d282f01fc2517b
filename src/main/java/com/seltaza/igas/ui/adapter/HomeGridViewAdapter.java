/*
 * Renders home menu entries as grid cells, each with a name and an icon. A tap on a cell goes to
 * ToolUtils.menuServiceClick with that entry's status, name, code, target url and needauth value.
 * Cells are inflated once and reuse a ViewHolder kept in the view tag. setData replaces the
 * entries and redraws.
 */
package com.seltaza.igas.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltaza.igas.R;
import com.seltaza.igas.entity.HomeMenuBean;
import com.seltaza.igas.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeGridViewAdapter extends BaseAdapter {

    private List<HomeMenuBean> list = null;
    private Context context;

    public HomeGridViewAdapter(Context context, List<HomeMenuBean> list ) {
        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        return list ==null ? 0 : list.size();
    }

    @Override
    public HomeMenuBean getItem(int position) {
        // There is no null or range guard here, so a null list or a bad position throws.
        return list.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_menu_layout, null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final HomeMenuBean item = list.get(position);
        // A null entry leaves the recycled cell's previous text and icon in place.
        if (item != null) {
            holder.menuTv.setText(item.getMenuName());
            // Only a Cstatus of exactly "0" selects the disabled icon. Any other value, null
            // included, shows the normal icon, and default_img_circle is passed in both cases.
            if ("0".equals(item.getCstatus())) {
                ToolUtils.setViewImg(context, holder.menuIcon, item.getMenuDisableIcon(), R.mipmap.default_img_circle);
            } else {
                ToolUtils.setViewImg(context, holder.menuIcon, item.getMenuIcon(), R.mipmap.default_img_circle);
            }
        }

        // The listener is replaced on each bind so the captured item is the one now at this
        // position. The status is passed along unchanged, so a cell showing the disabled icon
        // still forwards its tap.
        holder.itemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtils.menuServiceClick(context,item.getCstatus(), item.getMenuName(), item.getMenuCode(), item.getTargetUrl(), item.getNeedauth() );
            }
        });

        return convertView;
    }

    /**
     * 更新数据集
     */
    public void setData(List<HomeMenuBean> l) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        if (l != null && l.size() > 0) {
            list.addAll(l);
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        @BindView(R.id.vp_menu_item_rl)
        RelativeLayout itemRl;
        @BindView(R.id.item_menu_tv)
        TextView menuTv;
        @BindView(R.id.item_menu_img)
        ImageView menuIcon;

    }

}
