package com.seltaza.igas.entity;

import java.util.List;

/**
 * One page of user messages and the total page count.
 */
public class QueryUserMsgInfoResp {

    private List<UserMsgInfoBean> list;
    private int pages;

    public List<UserMsgInfoBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
