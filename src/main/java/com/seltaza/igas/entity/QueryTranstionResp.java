/*
 * Groups a totals summary, given both as one string and as a list of TransTotalBean, with a
 * TranstionResp holding the trade data. Nothing here keeps the string and list forms in agreement.
 */
package com.seltaza.igas.entity;

import java.util.List;

public class QueryTranstionResp {

    private String totalInfoStr;
    /**
     * Despite its name, this field holds a single TranstionResp object, not a List.
     */
    private TranstionResp tradeList;
    private List<TransTotalBean> totalInfoList;

    public List<TransTotalBean> getTotalInfoList() {
        return totalInfoList;
    }

    public void setTotalInfoList(List<TransTotalBean> totalInfoList) {
        this.totalInfoList = totalInfoList;
    }

    public String getTotalInfoStr() {
        return totalInfoStr;
    }

    public void setTotalInfoStr(String totalInfoStr) {
        this.totalInfoStr = totalInfoStr;
    }

    public TranstionResp getTradeList() {
        return tradeList;
    }

    public void setTradeList(TranstionResp tradeList) {
        this.tradeList = tradeList;
    }


}
