package com.seltaza.igas.http.base;

import com.seltaza.igas.app.Constants;

/**
 * The server's answer: a response code, a message, and the payload under result. E is never read.
 */
public class Result<T, E> {

    private String responseCode;
    private String message;
    /**
     * Public because some callers read the payload as a field instead of through getResult().
     */
    public T result;

    public Result() {
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    /**
     * A response counts as successful only when its code equals Constants.SUCCESS_CODE.
     */
    public boolean isSucc() {
        // The constant comes first, so a null response code counts as failure instead of throwing.
        return Constants.SUCCESS_CODE.equals(responseCode);
    }
}
