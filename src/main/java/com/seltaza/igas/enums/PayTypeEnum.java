/*
 * Maps payment-method codes to constants; getPayType turns a code string back into a constant
 * through an explicit switch.
 */
package com.seltaza.igas.enums;

public enum PayTypeEnum {

    /**
     * 支付方式
     */
    ALI("10001"),
    WX("10002"),
    LL("10003"),
    EPAY("10004"),
    WFT("10006"),
    /**
     * NULL is an ordinary constant, not a null reference, and its code is the empty string.
     */
    NULL("");

    private String code;

    PayTypeEnum(String code){
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static PayTypeEnum getPayType(String code) {
        // The null check must come first, because a switch on a null String would throw. Null, ""
        // and any unlisted code all yield NULL, so the result is never null.
        if (code == null) return NULL;
        switch (code) {
            case "10001": return ALI ;
            case "10002": return WX;
            case "10003": return LL;
            case "10004":return EPAY;
            case "10006":return WFT;
            default: return NULL;
        }
    }
}
