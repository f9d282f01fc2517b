package com.seltaza.igas.entity;

import java.util.List;

/**
 * One page of gas quota checks and the total page count.
 */
public class QuotaCheckListResp {

    private List<QuotaCheckBean> list;
    private int pages;

    public List<QuotaCheckBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
