package com.seltaza.igas.entity;

import java.util.List;

/**
 * Bill query result.
 */
public class BillInfoBean {

    private String userNo;
    private String userName;
    private String userAddress;
    private String userTypeNo;
    private String organizationNo;
    private String accountBalance;
    private List<BillFeeRecordBean> billList;

    public String getUserNo() {
        return userNo;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getUserTypeNo() {
        return userTypeNo;
    }

    public String getOrganizationNo() {
        return organizationNo;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public List<BillFeeRecordBean> getBillList() {
        return billList;
    }
}
