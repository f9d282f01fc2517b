/*
 * Gives each query-progress state only a display name; with no code field or lookup, constants are
 * identified by their name or ordinal.
 */
package com.seltaza.igas.enums;

public enum QueryStatusEnum {
    CheckPay("开始查询"),
    PayFail("支付失败"),
    ChargeFail("充值失败"),
    ChargeSucc("充值成功"),
    PayUnknow("未知"),
    Refunding("退款中"),
    Refunded("已退款");

    private String name;
    QueryStatusEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
