package com.seltaza.igas.entity;

/**
 * One page of merchant notices.
 */
public class QueryMctNoticeResp {
}
