/*
 * Read-only holder for one owner message and the reply to it, with text values for its kind,
 * status and creation date. Equality and hashing let a list spot a message it already has.
 */
package com.seltaza.igas.entity.wz;

import android.text.TextUtils;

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

    /** The list drops a message it already shows (MyMessagesFragment checks contains). */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MessageInfo)) {
            return false;
        }
        MessageInfo other = (MessageInfo) o;
        // Only title, content, typeStr and createDate decide equality, so the same message with a
        // new reply or status still counts as equal. TextUtils.equals treats two nulls as equal,
        // and hashCode joins the same four values, so equal messages hash alike.
        return TextUtils.equals(title, other.title) && TextUtils.equals(content, other.content)
                && TextUtils.equals(typeStr, other.typeStr) && TextUtils.equals(createDate, other.createDate);
    }

    @Override
    public int hashCode() {
        return (title + "|" + content + "|" + typeStr + "|" + createDate).hashCode();
    }
}
