package com.seltaza.igas.entity;

import java.util.List;

/**
 * One user opinion with its replies. pics is a comma-separated list of picture URLs.
 */
public class FeedbackBean {

    private String id;
    private String title;
    private String content;
    private String timeDesc;
    private String pics;
    private List<FeedbackReplyBean> userReply;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public String getPics() {
        return pics;
    }

    public List<FeedbackReplyBean> getUserReply() {
        return userReply;
    }
}
