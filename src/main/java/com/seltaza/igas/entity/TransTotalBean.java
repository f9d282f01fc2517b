/*
 * Holds one status total: the status code and its text plus a sum and a count, all as Strings.
 * Nothing is computed here.
 */
package com.seltaza.igas.entity;

public class TransTotalBean {
    /**
     * tranStatus : 20
     * tranStatusStr : 未完成
     * totalSum : 0.00
     * totalNum : 0
     */

    private String tranStatus;
    private String tranStatusStr;
    /**
     * Sum and count are kept as text, so their formatting, such as two decimal places, stays
     * exactly as set. Adding or comparing them needs parsing first.
     */
    private String totalSum;
    private String totalNum;

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getTranStatus() {
        return tranStatus;
    }

    public void setTranStatus(String tranStatus) {
        this.tranStatus = tranStatus;
    }

    public String getTranStatusStr() {
        return tranStatusStr;
    }

    public void setTranStatusStr(String tranStatusStr) {
        this.tranStatusStr = tranStatusStr;
    }

    public String getTotalSum() {
        return totalSum;
    }

    public void setTotalSum(String totalSum) {
        this.totalSum = totalSum;
    }
}
