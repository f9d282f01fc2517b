package com.seltaza.igas.entity;

import java.util.List;

/**
 * One page of merchant notices.
 */
public class QueryMctNoticeResp {

    private List<SysNoticeBean> list;
    private int pages;

    public List<SysNoticeBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
