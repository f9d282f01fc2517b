package com.seltaza.igas.entity;

/**
 * A work order type.
 */
public class WorkOrderType {
}
