package com.seltaza.igas.entity;

import java.util.List;

/**
 * One page of service telephone numbers and the total page count.
 */
public class ServiceTelResp {

    private List<ServiceTelBean> list;
    private int pages;

    public List<ServiceTelBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
