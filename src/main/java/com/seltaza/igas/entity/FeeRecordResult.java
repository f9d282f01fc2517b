/*
 * Wraps a list of PayRecordInfo fee records, which stays null until it is set.
 */
package com.seltaza.igas.entity;

import java.util.List;

public class FeeRecordResult {
    private List<PayRecordInfo> feeRecordList;

    public List<PayRecordInfo> getFeeRecordList() {
        return feeRecordList;
    }

    public void setFeeRecordList(List<PayRecordInfo> feeRecordList) {
        this.feeRecordList = feeRecordList;
    }
}
