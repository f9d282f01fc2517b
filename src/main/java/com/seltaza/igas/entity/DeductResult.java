/*
 * Carries the pay batch number of a deduction as one string field.
 */
package com.seltaza.igas.entity;

public class DeductResult {

    private String payBatchNum;

    public String getPayBatchNum() {
        return payBatchNum;
    }

    public void setPayBatchNum(String payBatchNum) {
        this.payBatchNum = payBatchNum;
    }
}
