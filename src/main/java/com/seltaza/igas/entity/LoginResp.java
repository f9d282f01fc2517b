package com.seltaza.igas.entity;

/**
 * Answer to a login or phone binding: the account number and user id of the signed-in user.
 */
public class LoginResp {

    private String accountNo;
    private String userId;

    public String getAccountNo() {
        return accountNo;
    }

    public String getUserId() {
        return userId;
    }
}
