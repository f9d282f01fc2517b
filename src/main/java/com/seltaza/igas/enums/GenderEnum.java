/*
 * Pairs each gender with a numeric code string and a display text, and looks a constant up by
 * either one.
 */
package com.seltaza.igas.enums;

public enum GenderEnum {

    MALE("1", "男"),
    FEMALE("2", "女"),
    UNKNOWN("-1", "保密");

    private String code;
    private String msg;

    GenderEnum(String code, String msg){
        this.code = code;
        this.msg = msg;
    }

    public String getCode() { return this.code; }

    public String getMsg() { return this.msg; }

    /**
     * Both lookups scan values() and compare with equals on the stored value, so a null or
     * unmatched argument returns null; UNKNOWN is returned only for "-1" or its own text, never as
     * a fallback.
     */
    public static GenderEnum ofCode(String code) {
        for (GenderEnum ge : values()) {
            if (ge.getCode().equals(code))
                return ge;
        }
        return null;
    }
    public static GenderEnum ofMsg(String msg) {
        for (GenderEnum ge : values()) {
            if (ge.getMsg().equals(msg))
                return ge;
        }
        return null;
    }

}
