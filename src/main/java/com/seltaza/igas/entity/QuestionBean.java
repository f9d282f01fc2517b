/*
 * Holds one question-and-answer entry as text fields plus a boolean showFlag, with plain accessors
 * that store values as given.
 */
package com.seltaza.igas.entity;

public class QuestionBean {
    /**
     * The only non-String field. It is false on a new instance until setShowFlag runs, and is a
     * plain flag independent of the other fields.
     */
    private boolean showFlag;
    private String id;
    private String question;
    private String answer;
    private String projectType;
    /**
     * Kept as text rather than a boolean, so checks on it must compare strings, and null stays
     * possible.
     */
    private String isHot;
    private String targetUrl;
    private String createTimeDesc;
    private String replyTimeDesc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isShowFlag() {
        return showFlag;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getCreateTimeDesc() {
        return createTimeDesc;
    }

    public void setCreateTimeDesc(String createTimeDesc) {
        this.createTimeDesc = createTimeDesc;
    }

    public String getReplyTimeDesc() {
        return replyTimeDesc;
    }

    public void setReplyTimeDesc(String replyTimeDesc) {
        this.replyTimeDesc = replyTimeDesc;
    }
}
