package com.seltaza.igas.entity.wz;

/**
 * A complaint, consultation or advice message of the owner, with its reply.
 */
public class MessageInfo {

    private String title;
    private String content;
    private String replyMessage;
    private String typeStr;
    private String statusStr;
    private String createDate;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getReplyMessage() {
        return replyMessage;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getCreateDate() {
        return createDate;
    }
}
