/*
 * Lists transaction states, each with a code string and a display name. ofCode scans values() in
 * declaration order and matches the code with equals.
 */
package com.seltaza.igas.enums;

public enum TranStatusEnums {

    /**
    * 未支付，code为0
    * */
    UNPAYED("0","未支付"),

    /**
     * 交易完成，code为1
     * */
    FINISHED("1","交易完成"),

    /**
     * 交易取消，code为2
     * */
    CANCELLED("2","交易取消"),

    /**
     * 已付款待执行，code为3
     * */
    PAYED_UNFINISHED("3","已付款待执行"),

    /**
     * 退款中，code为4
     * */
    REFUNDING("4","退款中"),

    /**
     * 已退款，code为5
     * */
    REFUNDED("5","已退款"),

    /**
     * 付款中，code为-2
     * */
    PAYING("-2","付款中"),

    /**
     * Codes do not run in declaration order: "-2" sits before "6", and "9999" comes last.
     * ordinal() therefore cannot replace the code.
     */
    CLOSED("6","交易关闭"),

    /**
     * 未知，code为9999
     * */
    UNKNOW("9999","未知");

    private String code;
    private String name;

    TranStatusEnums(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public static TranStatusEnums ofCode(String code) {
        for (TranStatusEnums enums : values()) {
            if (enums.getCode().equals(code))
                return enums;
        }
        // A null or unmatched code returns null, not UNKNOW; UNKNOW comes back only for an exact
        // "9999".
        return null;
    }
}
