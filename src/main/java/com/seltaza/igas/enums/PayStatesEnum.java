/*
 * Lists payment states, each with a code string and a display name; ofCode finds a state by its
 * code.
 */
package com.seltaza.igas.enums;

public enum PayStatesEnum {

    /**
     * Constants are not declared in code order ("1", "0", "-1", "3", "4", "2"), so ordinal() does
     * not follow the code and cannot stand in for it.
     */
    SUCCESS("1","成功"),
    UNPAY("0","待付款"),
    FAIL("-1","支付失败"),
    REFUNDING("3","退款中"),
    REFUNDED("4","已退款"),
    PAYING("2","支付中");

    private String code;
    private String name;

    PayStatesEnum(String code, String msg) {
        this.code = code;
        this.name = msg;
    }

    public String getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    public static PayStatesEnum ofCode(String code) {
        for (PayStatesEnum pse : values()) {
            if (pse.getCode().equals(code))
                return pse;
        }
        // A null or unmatched code returns null; there is no fallback state.
        return null;
    }
}
