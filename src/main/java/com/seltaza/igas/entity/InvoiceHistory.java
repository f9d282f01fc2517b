package com.seltaza.igas.entity;

/**
 * One issued invoice. jshj is the total including tax; stateColor is a colour resource id.
 */
public class InvoiceHistory {

    private String content;
    private String dateStr;
    private String jshj;
    private String statusStr;
    private int stateColor;

    public String getContent() {
        return content;
    }

    public String getDateStr() {
        return dateStr;
    }

    public String getJshj() {
        return jshj;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public int getStateColor() {
        return stateColor;
    }
}
