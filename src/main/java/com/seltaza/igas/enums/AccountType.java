/*
 * Maps two-digit account-type codes to constants. ofCode scans values() in declaration order and
 * compares each stored code with the argument.
 */
package com.seltaza.igas.enums;

/**
 * 账户类型
 * 00：代码表
 * 01：指针表
 * 02：IC卡表
 * 03：物联网表
 * 04：未知
 */
public enum AccountType {

    CODE_METER("00"),
    MEC_METER("01"),
    IC_METER("02"),
    IOT_METER("03"),
    UNKNOWN("04");

    private String code;
    AccountType(String code){
        this.code = code;
    }

    public String code() {
        return this.code;
    }

    public static AccountType ofCode(String code) {
        for (AccountType type : values()) {
            if (type.code.equals(code))
                return type;
        }
        // A null or unmatched code returns null rather than UNKNOWN, so callers must null-check;
        // UNKNOWN comes back only for "04".
        return null;
    }
}
