package com.seltaza.igas.entity;

/**
 * Detail of one transaction.
 */
public class OrderDetailResp {
}
