/*
 * Holds one payment record as text fields. The user name and address getters pass the stored value
 * through ToolUtils helpers before returning it, while every other getter returns its field
 * unchanged. This means the raw name and address are readable only inside this class.
 */
package com.seltaza.igas.entity;

import com.seltaza.igas.utils.ToolUtils;

public class PayRecordInfo {

    private String userNo;
    private String userName;
    private String userAddress;
    private String userTypeDes;
    private String payTypeDes;
    private String payDate;
    private String payRecordStatus;
    private String shouldFee;
    private String actualFee;
    private String feeAcountPay;
    private String feeAcountDeposit;

    public String getSettleMode() {
        return settleMode;
    }

    public void setSettleMode(String settleMode) {
        this.settleMode = settleMode;
    }

    /**
     * Declared after its accessors; placement has no effect.
     */
    private String settleMode;
    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUserName() {
        // The result is ToolUtils.desenUsername applied to the stored name, so it may differ from
        // what setUserName stored. A round trip such as setUserName(getUserName()) stores the
        // transformed text, not the original.
        return ToolUtils.desenUsername(userName);
    }

    public void setUserName(String userName) {
        // Stores the name unchanged; the transformation happens only on read.
        this.userName = userName;
    }

    public String getUserAddress() {
        // Same read-time transformation as the user name, through ToolUtils.desenUseraddress, so
        // setUserAddress(getUserAddress()) may replace the stored address with the transformed
        // one.
        return ToolUtils.desenUseraddress(userAddress);
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getUserTypeDes() {
        return userTypeDes;
    }

    public void setUserTypeDes(String userTypeDes) {
        this.userTypeDes = userTypeDes;
    }

    public String getPayTypeDes() {
        return payTypeDes;
    }

    public void setPayTypeDes(String payTypeDes) {
        this.payTypeDes = payTypeDes;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getPayRecordStatus() {
        return payRecordStatus;
    }

    public void setPayRecordStatus(String payRecordStatus) {
        this.payRecordStatus = payRecordStatus;
    }

    public String getShouldFee() {
        return shouldFee;
    }

    public void setShouldFee(String shouldFee) {
        this.shouldFee = shouldFee;
    }

    public String getActualFee() {
        return actualFee;
    }

    public void setActualFee(String actualFee) {
        this.actualFee = actualFee;
    }

    public String getFeeAcountPay() {
        return feeAcountPay;
    }

    public void setFeeAcountPay(String feeAcountPay) {
        this.feeAcountPay = feeAcountPay;
    }

    public String getFeeAcountDeposit() {
        return feeAcountDeposit;
    }

    public void setFeeAcountDeposit(String feeAcountDeposit) {
        this.feeAcountDeposit = feeAcountDeposit;
    }

}
