package com.seltaza.igas.entity;

import java.util.List;

/**
 * Detail of one transaction.
 */
public class OrderDetailResp extends OrderBean {

    private String payStatusStr;
    private String channelName;
    private String gas;
    private String accountPay;
    private String payMoney;
    private String codeForMeter;
    private List<FeeDetail> feeList;

    public String getPayStatusStr() {
        return payStatusStr;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getGas() {
        return gas;
    }

    public String getAccountPay() {
        return accountPay;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getCodeForMeter() {
        return codeForMeter;
    }

    public List<FeeDetail> getFeeList() {
        return feeList;
    }
}
