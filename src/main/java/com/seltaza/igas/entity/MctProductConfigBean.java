package com.seltaza.igas.entity;

/**
 * A merchant product (meter type or business) configuration; rank orders the list.
 */
public class MctProductConfigBean {

    private String acctName;
    private String gasMeterType;
    private String businessName;
    private String businessCode;
    private Integer rank;

    public String getAcctName() {
        return acctName;
    }

    public String getGasMeterType() {
        return gasMeterType;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public Integer getRank() {
        return rank;
    }
}
