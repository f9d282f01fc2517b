/*
 * Lists payment records, one row per PayRecordInfo, showing user name, number, user type,
 * settlement mode, pay date, status, four fee amounts and address. Each row's ViewHolder binds
 * itself through ButterKnife when it is constructed and is kept in the row tag. Recycled rows
 * reuse their views, and only the text is rewritten.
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
import com.seltaza.igas.entity.PayRecordInfo;
import com.seltaza.igas.utils.StringUtils;

import java.util.List;

public class PayRecordsAdapter extends BaseAdapter{

    private int selectedPosition;

    private List<PayRecordInfo> items;

    private Context context;

    public PayRecordsAdapter(Context context, List<PayRecordInfo> userInfos) {
        this.context = context;
        this.items = userInfos;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled row carries its holder in the tag. A new row is inflated without a parent and
        // bound by the holder constructor before it is tagged.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_records, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        PayRecordInfo userInfo = items.get(position);

        // Every field is rewritten on each call, because recycled rows still show the previous
        // record.
        holder.nameTv.setText(userInfo.getUserName());
        holder.userNoTv.setText(userInfo.getUserNo());
        holder.userTypeTv.setText(userInfo.getUserTypeDes());
        holder.payTypeTv.setText(userInfo.getSettleMode());
        // Keeps the first 10 characters, e.g. "2020-01-05 13:20:00" becomes "2020-01-05". A null
        // date shows as empty and one shorter than 10 characters is shown whole.
        String payDate = userInfo.getPayDate();
        holder.payDateTv.setText(payDate == null ? "" : payDate.substring(0, Math.min(10, payDate.length())));
        holder.payStatusTv.setText(userInfo.getPayRecordStatus());
        // The four amounts go through StringUtils.formatDot2, the same formatter the order list
        // uses for its amount column.
        holder.shouldPayTv.setText(StringUtils.formatDot2(userInfo.getShouldFee()));
        holder.actualFeeTv.setText(StringUtils.formatDot2(userInfo.getActualFee()));
        holder.feeAccountPayTv.setText(StringUtils.formatDot2(userInfo.getFeeAcountPay()));
        holder.feeDepositeTv.setText(StringUtils.formatDot2(userInfo.getFeeAcountDeposit()));
        // The address is prefixed with a fixed label literal here, not with a string resource as
        // OrderListAdapter does for its label.
        holder.addressTv.setText ("地址："+userInfo.getUserAddress ());

        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.item_pay_records_name_tv)        TextView    nameTv;
        @BindView(R.id.item_pay_records_no_tv)          TextView    userNoTv;
        @BindView(R.id.item_pay_records_user_type_tv)   TextView    userTypeTv;
        @BindView(R.id.item_pay_records_pay_type_tv)    TextView    payTypeTv;
        @BindView(R.id.item_pay_records_pay_date_tv)    TextView    payDateTv;
        @BindView(R.id.item_pay_records_pay_status_tv)  TextView    payStatusTv;
        @BindView(R.id.item_pay_shouldfee_tv)           TextView    shouldPayTv;
        @BindView(R.id.item_pay_actualfee_tv)           TextView    actualFeeTv;
        @BindView(R.id.item_pay_feeAccountpay_tv)       TextView    feeAccountPayTv;
        @BindView(R.id.item_pay_feeAcountDeposit_tv)    TextView    feeDepositeTv;
        @BindView(R.id.item_pay_records_address_tv)   TextView    addressTv;

        /**
         * Binding in the constructor means every holder is complete as soon as it exists; a layout
         * missing any of the eleven ids throws here.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
