package com.seltaza.igas.entity;

/**
 * A merchant notice type.
 */
public class MctNoticeTypeBean {

    private String typeName;

    public String getTypeName() {
        return typeName;
    }
}
