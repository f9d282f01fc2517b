package com.seltaza.igas.entity;

/**
 * A merchant notice type.
 */
public class MctNoticeTypeBean {

    private String typeName;
    private String typeCode;

    public String getTypeName() {
        return typeName;
    }

    public String getTypeCode() {
        return typeCode;
    }
}
