package com.seltaza.igas.entity;

import java.util.List;

/**
 * One page of user opinions and the total page count.
 */
public class FeedbackResp {

    private List<FeedbackBean> list;
    private int pages;

    public List<FeedbackBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
