package com.seltaza.igas.entity;

/**
 * A merchant menu type; typeCode selects the menus of the type.
 */
public class MctMenuTypeBean {

    private String typeCode;
    private String typeDesc;

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeDesc() {
        return typeDesc;
    }
}
