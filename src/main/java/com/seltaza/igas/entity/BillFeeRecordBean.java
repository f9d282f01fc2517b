package com.seltaza.igas.entity;

/**
 * One fee line of a bill. Amounts are numeric strings as received; callers parse them.
 */
public class BillFeeRecordBean {

    private String feeId;
    private String billDate;
    private String feeTypeDes;
    private String feePrice;
    private String feeQuantity;
    private String feeLate;
    private String costTotal;
    private String feeAccountPay;
    private String feeTotal;

    public String getFeeId() {
        return feeId;
    }

    public String getBillDate() {
        return billDate;
    }

    public String getFeeTypeDes() {
        return feeTypeDes;
    }

    public String getFeePrice() {
        return feePrice;
    }

    public String getFeeQuantity() {
        return feeQuantity;
    }

    public String getFeeLate() {
        return feeLate;
    }

    public String getCostTotal() {
        return costTotal;
    }

    public String getFeeAccountPay() {
        return feeAccountPay;
    }

    public String getFeeTotal() {
        return feeTotal;
    }
}
