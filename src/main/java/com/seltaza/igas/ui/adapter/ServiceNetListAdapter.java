/*
 * Lists service points from ServiceNetBean entries. Each row shows the name, the address, an
 * underlined phone number and a picture loaded from the bean's image url. Rows are reused through
 * the ViewHolder kept in the view tag. Every bind fills all fields again and attaches a fresh
 * click listener to the phone number, which dials through ToolUtils when the bean has a number.
 * setData copies new entries into the held list and redraws.
 */
package com.seltaza.igas.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltaza.igas.R;
import com.seltaza.igas.entity.ServiceNetBean;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务网点列表adapter
 */
public class ServiceNetListAdapter extends BaseAdapter {
    private Context context;
    private List<ServiceNetBean> list = null;

    public ServiceNetListAdapter(Context context, List<ServiceNetBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return null == this.list ? 0 : this.list.size();
    }

    @Override
    public ServiceNetBean getItem(int position) {
        // A negative position yields null instead of reaching List.get, which would throw.
        if (position < 0) {
            return null;
        }
        return null == this.list ? null : this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_service_netlist_layout, null);
            ButterKnife.bind(holder, view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        final ServiceNetBean bean = getItem(position);
        holder.nameTv.setText(bean.getName());
        holder.addressTv.setText(bean.getAddress());
        holder.phoneTv.setText(bean.getPhone());
        // Underlines the phone text on every bind, recycled rows included.
        holder.phoneTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ToolUtils.setViewImg(context, holder.serviceNetImg, bean.getImg_url(), R.mipmap.default_img_square);

        // The listener captures this row's bean, so it is replaced on each bind to dial the number
        // now shown. An empty phone makes the tap do nothing.
        holder.phoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(bean.getPhone())) {
                    ToolUtils.dialPhone(context, bean.getPhone());
                }
            }
        });
        return view;
    }

    class ViewHolder {
        @BindView(R.id.item_servicenet_name_tv)
        TextView nameTv;
        @BindView(R.id.item_servicenet_address_tv)
        TextView addressTv;
        @BindView(R.id.item_service_phonr_tv)
        TextView phoneTv;
        @BindView(R.id.item_servicenet_img)
        ImageView serviceNetImg;
    }

    /**
     * Clears and refills the held list, which is the constructor's list object when one was given.
     * A null or empty argument leaves no rows. Always redraws.
     */
    public void setData(List<ServiceNetBean> list) {
        if (this.list == null) {
            this.list = new ArrayList<ServiceNetBean>();
        }
        this.list.clear();
        if (null != list && list.size() > 0) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

}
