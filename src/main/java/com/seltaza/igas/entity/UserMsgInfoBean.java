package com.seltaza.igas.entity;

/**
 * A message to the user. readStatus "0" means unread, "1" read.
 */
public class UserMsgInfoBean {

    private String id;
    private String msgTitle;
    private String msgSubTitle;
    private String msgTypeDesc;
    private String msgTypeIcon;
    private String timeBetween;
    private String timeDesc;
    private String targetUrl;
    private String readStatus;

    public String getId() {
        return id;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgSubTitle() {
        return msgSubTitle;
    }

    public String getMsgTypeDesc() {
        return msgTypeDesc;
    }

    public String getMsgTypeIcon() {
        return msgTypeIcon;
    }

    public String getTimeBetween() {
        return timeBetween;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }
}
