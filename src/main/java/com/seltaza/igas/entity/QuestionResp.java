package com.seltaza.igas.entity;

import java.util.List;

/**
 * One page of common questions and the total page count.
 */
public class QuestionResp {

    private List<QuestionBean> list;
    private int pages;

    public List<QuestionBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
