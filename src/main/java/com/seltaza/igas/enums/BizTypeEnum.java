/*
 * Links each business type to a seven-digit code string. code() returns that string, and ofBizCode
 * maps a code back through an explicit switch rather than a scan of values().
 */
package com.seltaza.igas.enums;

public enum BizTypeEnum {

    IC("1000001"),
    IOT("1000002"),
    WATER("1000003"),
    ELECTRICITY("1000004"),
    TELEPHONE("1000005"),
    ESLINKIC_IC("1000006"),
    JUSHIHUI("1000007"),
    ESLINKIC_MEC("1000008"),
    SELTAZA_CODE("1000009"),
    FINANCE("1000011"),
    /**
     * NONE carries an empty code and is also what ofBizCode returns for any string without a case,
     * so code() on that result yields "".
     */
    NONE(""),
    SELTAZA_IOT("1000010");

    private String code;
    BizTypeEnum(String code){
        this.code = code;
    }

    public String code() {
        return this.code;
    }

    /**
     * The code must be non-null, since a switch on a null String throws NullPointerException. Each
     * case is written by hand, so a constant whose code has no case here maps to NONE.
     */
    public static BizTypeEnum ofBizCode(String code) {
        switch (code) {
            case "1000001":
                return IC;
            case "1000002":
                return IOT;
            case "1000003":
                return WATER;
            case "1000004":
                return ELECTRICITY;
            case "1000005":
                return TELEPHONE;
            case "1000006":
                return ESLINKIC_IC;
            case "1000007":
                return JUSHIHUI;
            case "1000008":
                return ESLINKIC_MEC;
            case "1000009":
                return SELTAZA_CODE;
            case "1000010":
                return SELTAZA_IOT;
            default:
                return NONE;
        }
    }
}
