package com.seltaza.igas.entity;

/**
 * Bill query result.
 */
public class BillInfoBean {
}
