package com.seltaza.igas.entity;

/**
 * IoT meter information.
 */
public class IOTMeter {

    private String userNo;
    private String meterNo;
    private String userName;
    private String companyName;
    private String address;
    private String accountBalance;

    public String getUserNo() {
        return userNo;
    }

    public String getMeterNo() {
        return meterNo;
    }

    public String getUserName() {
        return userName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAddress() {
        return address;
    }

    public String getAccountBalance() {
        return accountBalance;
    }
}
