/*
 * Describes a payment transaction for invoicing: date, amount, pay record id and fee details.
 * getBillRecordList parses the stored JSON string into FeeDetail objects with fastjson on every
 * call, and getFeeStr builds on that to join the fee item names with "|".
 */
package com.seltaza.igas.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class InvoiceTransaction {

    private String bcbd;
    private String dateStr;
    private String payMoney;
    // Fee details kept as a JSON array string
    private String billRecordList;
    private String payRecordId;

    public String getBcbd() {
        return bcbd;
    }

    public void setBcbd(String bcbd) {
        this.bcbd = bcbd;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public List<FeeDetail> getBillRecordList() {
        // A null or empty string gives null rather than an empty list, so callers must check for
        // null.
        if(TextUtils.isEmpty(billRecordList)){
            return null;
        }
        // The string is parsed anew on each call and a new list is returned, so edits to that list
        // are never stored back into billRecordList.
        return JSON.parseArray(billRecordList, FeeDetail.class);
    }

    public void setBillRecordList(String billRecordList) {
        this.billRecordList = billRecordList;
    }

    public String getFeeStr(){
        String feeStr = "";
        List<FeeDetail> feeList = getBillRecordList();
        if(feeList != null){
            for(FeeDetail fee : feeList){
                // A fee with a null item name adds the text "null|", because Java string
                // concatenation turns null into "null".
                feeStr += fee.getFeeItem() + "|";
            }
        }
        // Drops the trailing separator. For items "gas" and "service", the loop builds
        // "gas|service|" and the result is "gas|service"; with no fees the result is "".
        return feeStr.endsWith("|") ? feeStr.substring(0, feeStr.length()-1) : feeStr;
    }

    public String getPayRecordId() {
        return payRecordId;
    }

    public void setPayRecordId(String payRecordId) {
        this.payRecordId = payRecordId;
    }
}
