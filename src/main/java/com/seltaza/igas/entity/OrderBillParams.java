/*
 * Holds a set of billing values as mutable fields, all text except two boolean flags. It
 * implements Serializable so a filled instance can be written and restored whole with Java
 * serialization. Each accessor reads or writes a single field with no checks, so nothing here
 * keeps related values such as payMoney, feeTotal, accountPay and shouldPay consistent with each
 * other.
 */
package com.seltaza.igas.entity;

import java.io.Serializable;

public class OrderBillParams implements Serializable {
    /**
     * Java serialization compares this number between the writing and the reading class. Keeping
     * it fixed lets data written before a field change still be read. Changing it makes reading
     * older serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 6666L;
    private String userNo;
    private String userTypeNo;
    private String organizationNo;
    /**
     * Money values are kept as text; this class neither parses nor formats them, so any arithmetic
     * needs a conversion first.
     */
    private String accountBalance;
    private String payMoney;
    /**
     * Count and list are separate strings, and no code here ties feeIdCount to the number of
     * entries in feeIds. Setting one does not update the other.
     */
    private String feeIdCount;
    private String feeIds;

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUserTypeNo() {
        return userTypeNo;
    }

    public void setUserTypeNo(String userTypeNo) {
        this.userTypeNo = userTypeNo;
    }

    public String getOrganizationNo() {
        return organizationNo;
    }

    public void setOrganizationNo(String organizationNo) {
        this.organizationNo = organizationNo;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getFeeIdCount() {
        return feeIdCount;
    }

    public void setFeeIdCount(String feeIdCount) {
        this.feeIdCount = feeIdCount;
    }

    public String getFeeIds() {
        return feeIds;
    }

    public void setFeeIds(String feeIds) {
        this.feeIds = feeIds;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getAppMeterId() {
        return appMeterId;
    }

    public void setAppMeterId(String appMeterId) {
        this.appMeterId = appMeterId;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSubOrgCode() {
        return subOrgCode;
    }

    public void setSubOrgCode(String subOrgCode) {
        this.subOrgCode = subOrgCode;
    }

    public String getDeductionFlag() {
        return deductionFlag;
    }

    public void setDeductionFlag(String deductionFlag) {
        this.deductionFlag = deductionFlag;
    }

    /**
     * Accessor names drop the "is" prefix of the fields: the field isPre is read by isPre() and
     * written by setPre.
     */
    public boolean isPre() {
        return isPre;
    }

    public void setPre(boolean pre) {
        isPre = pre;
    }

    public boolean isDeduce() {
        return isDeduce;
    }

    public void setDeduce(boolean deduce) {
        isDeduce = deduce;
    }

    public String getFeeTotal() {
        return feeTotal;
    }

    public void setFeeTotal(String feeTotal) {
        this.feeTotal = feeTotal;
    }

    public String getLateFeeTotal() {
        return lateFeeTotal;
    }

    public void setLateFeeTotal(String lateFeeTotal) {
        this.lateFeeTotal = lateFeeTotal;
    }

    public String getAccountPay() {
        return accountPay;
    }

    public void setAccountPay(String accountPay) {
        this.accountPay = accountPay;
    }

    public String getShouldPay() {
        return shouldPay;
    }

    public void setShouldPay(String shouldPay) {
        this.shouldPay = shouldPay;
    }

    /**
     * Fields are declared after their accessors, which Java permits; placement affects neither
     * behavior nor the serialized form.
     */
    private String companyCode;
    private String appMeterId;
    private String businessCode;
    private String userId;
    private String subOrgCode;
    private String deductionFlag;
    /**
     * Both flags start false on a new instance until setPre or setDeduce is called.
     */
    private boolean isPre;
    private boolean isDeduce;
    private String feeTotal;
    private String lateFeeTotal;
    private String accountPay;
    private String shouldPay;
}
