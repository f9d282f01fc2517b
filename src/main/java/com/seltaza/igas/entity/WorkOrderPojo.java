package com.seltaza.igas.entity;

import java.util.List;

/**
 * A page of work orders; each entry is a WorkOrderPojoBean.
 */
public class WorkOrderPojo {

    private List<WorkOrderPojoBean> list;
    private int pages;

    public List<WorkOrderPojoBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    /**
     * One work order. status is a String code; statusDesc is its text. The dates come formatted.
     */
    public static class WorkOrderPojoBean {

        private String id;
        private String userNo;
        private String typeDesc;
        private String status;
        private String statusDesc;
        private String content;
        private String createDateFmt;
        private String appointDateFmt;

        public String getId() {
            return id;
        }

        public String getUserNo() {
            return userNo;
        }

        public String getTypeDesc() {
            return typeDesc;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDateFmt() {
            return createDateFmt;
        }

        public String getAppointDateFmt() {
            return appointDateFmt;
        }
    }
}
