/*
 * Names meter types by a one-digit code and a payment text. Three routes give a display name: the
 * instance method getAcctType, and the static getMeterName overloads taking either a constant or a
 * raw code string. ofCode turns a code string into a constant.
 */
package com.seltaza.igas.enums;

/**
 * Codes 1/6, 2/4 and 3/5 pair a plain type with its SELTAZA variant. Each pair shares the same text
 * and the same grouping in the lookups below.
 */
public enum MeterTypeEnum {

    MECMETER("1","机械表(基表)"),
    ICMETER("2","IC卡表"),
    IOTMETER("3","物联网表"),
    SELTAZA_ICMETER("4","IC卡表"),
    SELTAZA_IOTMETER("5","物联网表"),
    SELTAZA_MECMETER("6","机械表(基表)"),
    CODEMETER("7","代码表"),
    /**
     * NONE has an empty code and text; ofCode returns it for any unmatched code, including ""
     * itself.
     */
    NONE("","");

    private String code;
    private String payTxt;

    MeterTypeEnum(String code, String payTxt){
        this.code = code;
        this.payTxt = payTxt;
    }

    public String code(){
        return code;
    }

    public String payTxt(){
        return payTxt;
    }

    /**
     * Gives the same text per constant as getMeterName(MeterTypeEnum) with this as its argument;
     * NONE falls to the default "未知表类型".
     */
    public String getAcctType() {
        switch (this) {
            case MECMETER:
            case SELTAZA_MECMETER:
                return "账单表";
            case ICMETER:
            case SELTAZA_ICMETER:
                return "IC卡表";
            case IOTMETER:
            case SELTAZA_IOTMETER:
                return "物联网表";
            case CODEMETER:
                return "代码表";
            default:
                return "未知表类型";
        }
    }

    /**
     * Passing null throws NullPointerException, because a switch on an enum reference dereferences
     * it.
     */
    public static String getMeterName(MeterTypeEnum mte) {
        switch (mte) {
            case MECMETER:
            case SELTAZA_MECMETER:
                return "账单表";
            case ICMETER:
            case SELTAZA_ICMETER:
                return "IC卡表";
            case SELTAZA_IOTMETER:
            case IOTMETER:
                return "物联网表";
            case CODEMETER:
                return "代码表";
            default:
                return "未知表类型";
        }
    }

    /**
     * Works on the raw code without building a constant. Codes "1" and "6" give "机械表", whereas the
     * enum overload gives "账单表" for the same types, so the two overloads are not interchangeable
     * for display text. A null string throws NullPointerException.
     */
    public static String getMeterName(String mte) {
        switch (mte) {
            case "1":
            case "6":
                return "机械表";
            case "2":
            case "4":
                return "IC卡表";
            case "3":
            case "5":
                return "物联网表";
            case "7":
                return "代码表";
            default:
                return "未知表类型";
        }
    }

    /**
     * Example: ofCode("4") returns SELTAZA_ICMETER, whose payTxt equals ICMETER's. A null code
     * throws NullPointerException; any other unmatched string returns NONE rather than null.
     */
    public static MeterTypeEnum ofCode(String code) {
        switch (code) {
            case "1":
                return MECMETER;
            case "2":
                return ICMETER;
            case "3":
                return IOTMETER;
            case "4":
                return SELTAZA_ICMETER;
            case "5":
                return SELTAZA_IOTMETER;
            case "6":
                return SELTAZA_MECMETER;
            case "7":
                return CODEMETER;
            default:
                return NONE;
        }

    }
}
