/*
 * Shows product configuration options from MctProductConfigBean entries as text rows. At most one
 * row is highlighted, with the theme text color, the check icon and the marker. The highlighted
 * row is selectedPosition, which the caller sets through setSelectedPosition or which getView
 * picks from typeCode. getView fills rows through the ViewHolder kept in each view's tag.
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
import com.seltaza.igas.entity.MctProductConfigBean;
import com.seltaza.igas.utils.StringUtils;

import java.util.List;

/**
 * 产品配置（服务类型/品牌类型）的文字选项adapter
 */

public class ServiceTypeOptionAdapter extends BaseAdapter {
    private Context context;
    private List<MctProductConfigBean> list = null;
    private int selectedPosition = -1;
    /**
     * Business code to select by default; null or empty turns the default selection off.
     */
    private String typeCode;//默认选中的业务类型编码


    public ServiceTypeOptionAdapter(Context context, List<MctProductConfigBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return null == this.list ? 0 : this.list.size();
    }

    @Override
    public MctProductConfigBean getItem(int position) {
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
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_text_option_layout, null);
            ButterKnife.bind(holder, view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        MctProductConfigBean bean = this.list.get(position);
        holder.optionTv.setText(bean.getBusinessName());
        //业务types字段不为空且品牌业务code一致，则选中对应品牌类型
        if (!StringUtils.isEmpty(typeCode) && typeCode.equals(bean.getBusinessCode())
                && this.selectedPosition == -1) {
            // The default is chosen while rows bind, and only while nothing is selected. Example:
            // typeCode "B", codes A, B, C, selectedPosition -1. Binding row 1 sets
            // selectedPosition to 1, and later binds leave it there. Until row 1 has been drawn,
            // getSelectedPosition still returns -1.
            selectedPosition = position;
        }

        // Both branches set the color and both markers, so a recycled row drops the highlight of
        // its previous position.
        if (this.selectedPosition == position) {
            holder.optionTv.setTextColor(context.getResources().getColor(R.color.app_color_theme));
            holder.checkImg.setVisibility(View.VISIBLE);
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.optionTv.setTextColor(context.getResources().getColor(R.color.text_black_2));
            holder.checkImg.setVisibility(View.GONE);
            holder.checkView.setVisibility(View.GONE);
        }

        return view;
    }

    class ViewHolder {
        @BindView(R.id.item_option_tv)
        TextView optionTv;
        @BindView(R.id.item_checked_img)
        ImageView checkImg;
        @BindView(R.id.item_checked_view)
        View checkView;
    }

    /**
     * Replaces the list reference without touching selectedPosition, so the old index carries over
     * to the new entries.
     */
    public void setData(List<MctProductConfigBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Passing -1 clears the choice. The next bind of a row whose code matches typeCode then
     * selects that row again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
