/*
 * Wraps a list of MctProductConfigBean entries in a data field, which stays null until it is set.
 */
package com.seltaza.igas.entity;

import java.util.List;

public class MctProductConfigResp {

    private List<MctProductConfigBean> data;

    public List<MctProductConfigBean> getData() {
        return data;
    }

    public void setData(List<MctProductConfigBean> data) {
        this.data = data;
    }
}
