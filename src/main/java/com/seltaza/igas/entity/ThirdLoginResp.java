package com.seltaza.igas.entity;

/**
 * A third-party login configuration.
 */
public class ThirdLoginResp {
    // type: "1" WeChat, "2" Alipay; cstatus "1" when that login is enabled
    private String type;
    private String name;
    private String cstatus;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCstatus() {
        return cstatus;
    }
}
