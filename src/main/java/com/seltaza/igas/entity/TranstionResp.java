package com.seltaza.igas.entity;

import java.util.List;

/**
 * One page of transactions and the total page count.
 */
public class TranstionResp {

    private List<OrderBean> list;
    private int pages;

    public List<OrderBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
