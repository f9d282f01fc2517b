/*
 * Holds one reply to a feedback opinion, linked to that opinion by opinionId. It stores the reply
 * content, pictures, a time description and the replying user's type and id, all as plain strings
 * with no checks.
 */
package com.seltaza.igas.entity;

public class FeedbackReplyBean {

    private String id;
    private String opinionId;
    private String replyContent;
    /**
     * The pictures are held in a single string, not a list; any splitting into separate pictures
     * is left to callers.
     */
    private String replyPics;
    /**
     * Holds text for display, not a parsed date, so it cannot be used for sorting or comparing
     * times.
     */
    private String replyTimeDesc;
    /**
     * Stored as given, with no check against a set of allowed values.
     */
    private String replyUserType;
    private String replyUserId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOpinionId() {
        return opinionId;
    }

    public void setOpinionId(String opinionId) {
        this.opinionId = opinionId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyPics() {
        return replyPics;
    }

    public void setReplyPics(String replyPics) {
        this.replyPics = replyPics;
    }

    public String getReplyUserType() {
        return replyUserType;
    }

    public void setReplyUserType(String replyUserType) {
        this.replyUserType = replyUserType;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyTimeDesc() {
        return replyTimeDesc;
    }

    public void setReplyTimeDesc(String replyTimeDesc) {
        this.replyTimeDesc = replyTimeDesc;
    }
}
