/*
 * Tracks one image by its URI string along with two integer markers, state and sourceFlag.
 */
package com.seltaza.igas.entity;

public class UploadImageBean {
    /**
     * uri : content://com.android.providers.media.documents/document/image%3A409086
     * state : 0
     */

    private String uri;
    /**
     * Both ints start at 0 on a new instance, so an unset sourceFlag reads as the inner value
     * given in its comment.
     */
    private int state;
    private int sourceFlag;//来源 0=inner 1=outside

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUri() {
        return uri;
    }

    public int getState() {
        return state;
    }

    public int getSourceFlag() {
        return sourceFlag;
    }

    public void setSourceFlag(int sourceFlag) {
        this.sourceFlag = sourceFlag;
    }
}
