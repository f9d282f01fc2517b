/*
 * Pairs a transaction status code with its display text, both kept as Strings.
 */
package com.seltaza.igas.entity;

public class TranStatusBean {
    /**
     * tranStatus : 20
     * tranStatusStr : 未完成
     */

    private String tranStatus;
    /**
     * Set independently of tranStatus; nothing here derives one from the other.
     */
    private String tranStatusStr;

    public String getTranStatusStr() {
        return tranStatusStr;
    }

    public void setTranStatusStr(String tranStatusStr) {
        this.tranStatusStr = tranStatusStr;
    }

    public String getTranStatus() {
        return tranStatus;
    }

    public void setTranStatus(String tranStatus) {
        this.tranStatus = tranStatus;
    }
}
