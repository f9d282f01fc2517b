/*
 * Bundles the figures of one order result as text fields plus two lists, and implements
 * Serializable so the whole object graph can be written with Java serialization. Accessors store
 * and return values and references as given, with no copying, parsing or validation.
 */
package com.seltaza.igas.entity;

import java.io.Serializable;
import java.util.List;

public class OrderResult implements Serializable {

    /**
     * Fixed so that serialized data stays readable after compatible field changes. A different
     * value makes reading older data throw InvalidClassException.
     */
    private static final long serialVersionUID = 5L;
    /**
     * These eight fields have package access, so other classes in this package can read or assign
     * them directly without going through the setters.
     */
    String organizationNo;
    String accountBalance;
    String purchaseGas;
    String feeTotal;
    String totalCost;
    String feeCoupon;
    String accountExpenditure;
    String orderId;
    /**
     * Serializing this object succeeds only if each stored list instance and every element in it
     * are themselves serializable. Otherwise writing throws NotSerializableException.
     */
    private List<LadderPrice> priceRecordList;
    private List<FeeDetail> seltazaFeeRecordList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPurchaseGas() {
        return purchaseGas;
    }

    public void setPurchaseGas(String purchaseGas) {
        this.purchaseGas = purchaseGas;
    }

    public String getFeeTotal() {
        return feeTotal;
    }

    public void setFeeTotal(String feeTotal) {
        this.feeTotal = feeTotal;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public String getFeeCoupon() {
        return feeCoupon;
    }

    public void setFeeCoupon(String feeCoupon) {
        this.feeCoupon = feeCoupon;
    }

    public String getAccountExpenditure() {
        return accountExpenditure;
    }

    public void setAccountExpenditure(String accountExpenditure) {
        this.accountExpenditure = accountExpenditure;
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

    public List<LadderPrice> getPriceRecordList() {
        // Returns the stored list reference itself, so changes a caller makes to it are visible
        // through this object, and null comes back if none was set.
        return priceRecordList;
    }

    public void setPriceRecordList(List<LadderPrice> priceRecordList) {
        this.priceRecordList = priceRecordList;
    }

    public List<FeeDetail> getSeltazaFeeRecordList() {
        return seltazaFeeRecordList;
    }

    public void setSeltazaFeeRecordList(List<FeeDetail> seltazaFeeRecordList) {
        this.seltazaFeeRecordList = seltazaFeeRecordList;
    }


}
