package com.seltaza.igas.iccard.Entity;

/**
 * Answer to a bound card password request.
 */
public class GetPwdBind {

    /**
     * There is no setter here, so getPassword returns null until the field is filled.
     */
    private String password;

    public String getPassword() {
        return password;
    }
}
