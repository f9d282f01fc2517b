/*
 * Lists service telephone entries; each row shows the company name and a dial prompt followed by
 * the number. Rows are reused through the ViewHolder in the view tag, and tapping the number dials
 * it through ToolUtils. addData appends entries, while setData replaces all of them.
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
import com.seltaza.igas.app.MyApplication;
import com.seltaza.igas.entity.ServiceTelBean;
import com.seltaza.igas.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务电话适配器
 */

public class ServiceTelAdapter extends BaseAdapter {
    private Context context;
    private List<ServiceTelBean> list = null;

    public ServiceTelAdapter(Context context, List<ServiceTelBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return null == this.list ? 0 : this.list.size();
    }

    @Override
    public ServiceTelBean getItem(int position) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_service_tel_layout, null);
            ButterKnife.bind(holder, view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        final ServiceTelBean item = this.list.get(position);
        // The prompt string comes from the application's resources rather than from context, and
        // the raw telephone is appended directly. For example, the number 12345 shows as the
        // prompt text immediately followed by 12345.
        holder.telTv.setText(MyApplication.getInstance().getResources().getString(R.string.dial_tel) + item.getTelephone());
        holder.serviceTv.setText(item.getCompanyName());

        // The tap dials item.getTelephone() on its own, without the prompt prefix shown on screen.
        holder.telTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //相关的拨号操作
                ToolUtils.dialPhone(context, item.getTelephone());
            }
        });
        return view;
    }


    class ViewHolder {
        @BindView(R.id.item_tel_tv)
        TextView telTv;
        @BindView(R.id.item_service_tv)
        TextView serviceTv;
    }

    /**
     * Appends to the held list and redraws only when the argument has entries; a null or empty
     * argument changes nothing and triggers no redraw.
     */
    public void addData(List<ServiceTelBean> list) {
        if (this.list == null) {
            this.list = new ArrayList<ServiceTelBean>();
        }
        if (null != list && list.size() > 0) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

    }

    /**
     * Unlike addData, clears first and redraws even when the new list is null or empty, which
     * leaves no rows.
     */
    public void setData(List<ServiceTelBean> list) {
        if (this.list == null) {
            this.list = new ArrayList<ServiceTelBean>();
        }
        this.list.clear();
        if (null != list && list.size() > 0) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }
}
