/*
 * Lists menu entries as a four-digit code plus a display name. ofCode scans values() in
 * declaration order and returns the first constant whose code equals the argument.
 */
package com.seltaza.igas.enums;

public enum MenuTypeEnum {

    E_ACCOUNT_BIND("1002", "账户绑定"),
    E_UPDATE_METER("1402", "自报表读数"),
    E_ARREARS_PAY("1102", "欠费缴纳"),
    E_IC_CHARGE("1007", "IC卡购气"),
    E_SERVICE_DECLARE("1501", "服务申报"),
    E_CUSTOMER_SERVICE("1601", "在线客服"),
    E_SERVICE_NET("1702", "服务网点"),
    E_CODE_CHARGE("1401", "代码表充值"),
    E_IOT_RECHARGE("1121", "物联网充值"),
    E_STAFF_RECOGNITION("1610", "员工识别"),
    /**
     * E_CHARGE_RECORDS7 and E_CHARGE_RECORDS5 share the same name text but differ in code ("1107"
     * vs "1105"), so lookups must go by code; a search by name could not tell them apart.
     */
    E_CHARGE_RECORDS7("1107", "缴费记录"),
    E_CHARGE_RECORDS5("1105", "缴费记录"),
    E_INVOICE_ONLINE("1903", "电子发票"),
    E_QUOTA_CHECK("2014", "超额核定");

    private String code;
    private String name;

    MenuTypeEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public static MenuTypeEnum ofCode(String code) {
        for (MenuTypeEnum mte : values()) {
            if (mte.getCode().equals(code)) return mte;
        }
        // A null or unknown code returns null, since there is no fallback constant.
        return null;
    }
}
