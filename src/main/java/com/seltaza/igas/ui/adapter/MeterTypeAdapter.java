/*
 * Lists MctProductConfigBean options for choosing a meter type, treating the last entry as an
 * all-types choice and highlighting one selected row. The selection is only an index:
 * setSelectedPosition stores it and redraws. getView compares each row's position with that index
 * to choose the text colour and whether the check image and view are shown. getItem turns a row
 * into a MeterTypeEnum, or null for the last row.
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
import com.seltaza.igas.enums.MeterTypeEnum;

import java.util.List;

public class MeterTypeAdapter extends BaseAdapter {
    private Context context;
    private List<MctProductConfigBean> list = null;
    /**
     * -1 means no row is selected, since no row position ever equals it.
     */
    private int selectedPosition = -1;

    public MeterTypeAdapter(Context context, List<MctProductConfigBean> list) {
        this.context = context;
        this.list = list;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return null == list ? 0 : list.size();
    }

    @Override
    public MeterTypeEnum getItem(int position) {
        // For example, with four entries, positions 0 to 2 map their bean's gas meter type code
        // through MeterTypeEnum.ofCode, and position 3 gives null.
        return isAllOption(position) ? null : MeterTypeEnum.ofCode(list.get(position).getGasMeterType());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View itemView = convertView;
        if (convertView == null) {
            holder = new ViewHolder();
            itemView = LayoutInflater.from(context).inflate(R.layout.item_meter_type, null);
            ButterKnife.bind(holder, itemView);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }

        MctProductConfigBean bean = list.get(position);

        // The last row shows the fixed all_option text instead of an account name, even though its
        // bean is still fetched above.
        if (isAllOption(position)) {
            holder.optionTv.setText(context.getString(R.string.all_option));
        } else {
            holder.optionTv.setText(bean.getAcctName());
        }
        if (selectedPosition == position) {
            holder.optionTv.setTextColor(context.getResources().getColor(R.color.app_color_theme));
            holder.checkImg.setVisibility(View.VISIBLE);
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.optionTv.setTextColor(context.getResources().getColor(R.color.text_black_2));
            holder.checkImg.setVisibility(View.GONE);
            holder.checkView.setVisibility(View.GONE);
        }
        return itemView;
    }

    private boolean isAllOption(int position) {
        // The all option is whatever the last index is, so it moves whenever setData changes the
        // list length.
        return position == getCount() - 1;
    }

    public void setData(List<MctProductConfigBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    class ViewHolder {
        @BindView(R.id.item_option_tv)
        TextView optionTv;
        @BindView(R.id.item_checked_img)
        ImageView checkImg;
        @BindView(R.id.item_checked_view)
        View checkView;
    }
}
