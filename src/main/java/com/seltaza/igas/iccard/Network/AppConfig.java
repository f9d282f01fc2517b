/*
 * Holds the card server base address, the login values, the response field keys and the success
 * code, plus a mutable card implementation name, cardIml. The path getters and the company and
 * area code lookups all read cardIml, so changing it at runtime changes every path and code they
 * return afterwards.
 */
package com.seltaza.igas.iccard.Network;

public class AppConfig {
    public static final String IP = "http://card-test.example/cardserver-web/";
    public static final String NAME = "admin";
    public static final String PWD = "PASSWORD_PLACEHOLDER";
    public static final String MESSAGE = "message";
    public static final String RESPONSECODE = "responseCode";
    public static final String SUCCESS = "100000";
    public static final String NET_ERR = "网络连接失败，请检查您的网络";

    public static String cardIml = "WeiXingCard";

    /**
     * Each getter joins a fixed prefix with cardIml at call time; nothing is cached.
     */
    public static String getReadCard() {
        return "ReadCard/" + cardIml;
    }

    public static String getWriteCard() {
        return "WriteCard/" + cardIml;
    }

    public static String getGetPwd() {
        return "CardPwdGet/" + cardIml;
    }


    /**
     * 获取供气公司编码 * * @return 公司编码
     */
    public static String getCompanyCode() {
        String companyCode = "";
        // Three implementation names get the fixed company code; every other value, the default
        // included, gets "1".
        if (cardIml.equals("QCCard4442") || cardIml.equals("QCMNCard102")
                || cardIml.equals("QCMNCardBigTable102")) {
            companyCode = "004901";
        } else {
            companyCode = "1";
        }

        return companyCode;
    }

    /**
     * 获取供气公司下对应片区的编码 * * @return 片区编码
     */
    public static String getAreaCode() {
        String areaCode = "";
        // Any name without a case here returns an empty string.
        switch (cardIml) {
            case "bhtzCard":
                areaCode = "022006";
                break;
            case "bhtzCardSanYa":
                areaCode = "267002";
                break;
        }
        return areaCode;
    }
}
