package com.seltaza.igas.entity;

/**
 * A gas quota check request and its reply. pic is a comma-separated list of picture URLs.
 */
public class QuotaCheckBean {

    private String id;
    private String title;
    private String userName;
    private String mobile;
    private String userAddress;
    private String userNo;
    private String createTime;
    private String content;
    private String reply;
    private String replyTime;
    private String replyStatusStr;
    private String cStatus;
    private String cStatusStr;
    private String pic;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public String getReplyStatusStr() {
        return replyStatusStr;
    }

    public String getcStatus() {
        return cStatus;
    }

    public String getcStatusStr() {
        return cStatusStr;
    }

    public String getPic() {
        return pic;
    }
}
