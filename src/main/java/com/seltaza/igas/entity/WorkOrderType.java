/*
 * Read-only holder for a work order type's code and display name; neither field has a setter.
 */
package com.seltaza.igas.entity;

/**
 * A work order type.
 */
public class WorkOrderType {

    private String typeCode;
    private String typeName;

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }
}
