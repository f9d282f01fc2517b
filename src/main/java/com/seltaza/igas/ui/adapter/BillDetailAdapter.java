/*
 * Lists the fee records of a bill, one row per record, with date, fee type, price, quantity, late
 * fee, cost, balance deduction and amount due. It also keeps a boolean array, parallel to the
 * list, that marks which records are chosen. The array is rebuilt with every entry true in the
 * constructor and in setData, so its length matches the list size at that moment. The totals,
 * count and id string all walk that array and read the record at the same index. setSelected
 * toggles one entry only while canSelect is true.
 */
package com.seltaza.igas.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltaza.igas.R;
import com.seltaza.igas.entity.BillFeeRecordBean;
import com.seltaza.igas.utils.CalculateUtil;
import com.seltaza.igas.utils.StringUtils;

import java.util.List;

/**
 * 账单费用明细适配器
 */

public class BillDetailAdapter extends BaseAdapter {
    private Context context;
    private List<BillFeeRecordBean> list = null;
    /**
     * Indexed like list; a true entry means the record counts toward the totals, the count and the
     * id string.
     */
    private boolean[] selectList;
    /**
     * While false, rows hide their select view and setSelected does nothing.
     */
    private boolean canSelect = false;

    public BillDetailAdapter(Context context, List<BillFeeRecordBean> list) {
        this.context = context;
        this.list = list;
        initSelectArray();
    }

    /**
     * The size comes from getCount, so a null list gives an empty array and every later loop runs
     * zero times; each entry starts true, so all records are included by default.
     */
    private void initSelectArray() {
        selectList = new boolean[getCount()];
        for (int i = 0; i < getCount(); i++) {
            selectList[i] = true;//默认全选
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public BillFeeRecordBean getItem(int position) {
        return list == null ? null : list.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mec_fee_detail, null);
            ButterKnife.bind(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BillFeeRecordBean item = list.get(position);
        // Each label fills a string resource format with the record's value, and the holder's
        // views are overwritten on every call.
        viewHolder.dateTv.setText(String.format(context.getString(R.string.bill_date_format), item.getBillDate()));
        viewHolder.feeNameTv.setText(item.getFeeTypeDes());
        // trimEmpty shows "--" for a missing price; the money fields below go through
        // trimEmptyMoney, which also formats non-empty values with StringUtils.formatDot2.
        viewHolder.priceTv.setText(String.format(context.getString(R.string.price_format), trimEmpty(item.getFeePrice())));
        viewHolder.quantityTv.setText(String.format(context.getString(R.string.gas_user_format), item.getFeeQuantity()));
        viewHolder.lateFeeTv.setText(String.format(context.getString(R.string.overdue_fine_format), trimEmptyMoney(item.getFeeLate())));
        viewHolder.feeTv.setText(String.format(context.getString(R.string.fee_format), trimEmptyMoney(item.getCostTotal())));
        viewHolder.accountPay.setText(String.format(context.getString(R.string.balance_deduction_format), trimEmptyMoney(item.getFeeAccountPay())));
        viewHolder.needPay.setText(String.format(context.getString(R.string.fee_need_format), trimEmptyMoney(item.getFeeTotal())));
        // The select view's selected state mirrors the flag at this position; with selection off
        // the view is set to GONE and takes no space.
        if (canSelect) {
            viewHolder.select.setSelected(selectList[position]);
        } else {
            viewHolder.select.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setCanSelect(String canSelect) {
        this.canSelect = false;
    }

    /**
     * Flips the flag at position and redraws; position must lie within the array built by the last
     * initSelectArray, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public void setSelected(int position) {
        if (canSelect) {
            if (selectList == null) {
                return;
            }
            selectList[position] = !selectList[position];
            notifyDataSetChanged();
        }
    }

    /**
     * Sums cost total plus late fee for each selected record, parsing with safeParseDouble and
     * adding with CalculateUtil.add; two selected records with cost "10.5" and late "0.5", and
     * cost "20" and late "1", give 11 + 21 = 32.
     */
    public double getTotalMoney() {
        double total = 0;
        if (selectList.length > 0) {
            for (int i = 0; i < selectList.length; i++) {
                if (selectList[i]) {
                    total = CalculateUtil.add(total,
                            CalculateUtil.add(CalculateUtil.safeParseDouble(list.get(i).getCostTotal()), CalculateUtil.safeParseDouble(list.get(i).getFeeLate())));
                }
            }
        }
        return total;
    }

    /**
     * Same walk as getTotalMoney, but adds only the late fee of each selected record.
     */
    public double getTotalLateFee() {
        double total = 0;
        if (selectList.length > 0) {
            for (int i = 0; i < selectList.length; i++) {
                if (selectList[i]) {
                    total = CalculateUtil.add(total, CalculateUtil.safeParseDouble(list.get(i).getFeeLate()));
                }
            }
        }
        return total;
    }

    /**
     * Adds the balance deduction of each selected record.
     */
    public double getDeductTotal() {
        double total = 0;
        if (selectList.length > 0) {
            for (int i = 0; i < selectList.length; i++) {
                if (selectList[i]) {
                    total = CalculateUtil.add(total, CalculateUtil.safeParseDouble(list.get(i).getFeeAccountPay()));
                }
            }
        }
        return total;
    }

    /**
     * Adds the amount due (fee total) of each selected record.
     */
    public double getNeedPayTotal() {
        double total = 0;
        if (selectList.length > 0) {
            for (int i = 0; i < selectList.length; i++) {
                if (selectList[i]) {
                    total = CalculateUtil.add(total, CalculateUtil.safeParseDouble(list.get(i).getFeeTotal()));
                }
            }
        }
        return total;
    }


    /**
     * Counts the true entries and returns the count as text, so three of five selected gives "3".
     */
    public String getFeeIdCount() {
        int count = 0;
        if (selectList.length > 0) {
            for (int i = 0; i < selectList.length; i++) {
                if (selectList[i]) {
                    count++;
                }
            }
        }
        return String.valueOf(count);
    }

    /**
     * Appends each selected fee id followed by a comma, so ids A and B give "A,B," with a trailing
     * comma, and no selection gives "".
     */
    public String getFeeIds() {
        StringBuilder ids = new StringBuilder();
        if (selectList.length > 0) {
            for (int i = 0; i < selectList.length; i++) {
                if (selectList[i]) {
                    ids.append(list.get(i).getFeeId()).append(",");
                }
            }
        }
        return ids.toString();
    }

    class ViewHolder {

        @BindView(R.id.bill_date_tv)
        TextView dateTv;
        @BindView(R.id.bill_fee_name)
        TextView feeNameTv;
        @BindView(R.id.bill_price)
        TextView priceTv;
        @BindView(R.id.bill_quantity)
        TextView quantityTv;
        @BindView(R.id.bill_late_fee)
        TextView lateFeeTv;
        @BindView(R.id.bill_fee)
        TextView feeTv;
        @BindView(R.id.bill_ckb)
        TextView select;
        @BindView(R.id.bill_account_pay)
        TextView accountPay;
        @BindView(R.id.bill_fee_need_pay)
        TextView needPay;
    }

    /**
     * 空值时返回 "--"
     */
    private String trimEmpty(String oldStr) {
        return TextUtils.isEmpty(oldStr) ? "--" : oldStr;
    }

    /**
     * Same "--" rule as trimEmpty, but passes non-empty values through StringUtils.getIntStr.
     */
    private String trimEmptyInt(String oldStr) {
        return TextUtils.isEmpty(oldStr) ? "--" : StringUtils.getIntStr(oldStr);
    }

    private String trimEmptyMoney(String oldStr) {
        return TextUtils.isEmpty(oldStr) ? "--" : StringUtils.formatDot2(oldStr);
    }

    /**
     * The array is rebuilt before notifying, so its length follows the new list and every record
     * starts selected again; earlier choices are lost.
     */
    public void setData(List<BillFeeRecordBean> list) {
        this.list = list;
        initSelectArray();
        notifyDataSetChanged();
    }
}
