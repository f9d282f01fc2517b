package com.seltaza.igas.entity;

/**
 * Pay and issue state of a transaction. payStatus and tranStatus are the codes of PayStatesEnum and
 * TranStatusEnums; rechargeInfos is passed on to the result page as received.
 */
public class TransactionPayStateResult {

    private String payStatus;
    private String tranStatus;
    private String amount;
    private String rechargeInfos;

    public String getPayStatus() {
        return payStatus;
    }

    public String getTranStatus() {
        return tranStatus;
    }

    public String getAmount() {
        return amount;
    }

    public String getRechargeInfos() {
        return rechargeInfos;
    }
}
