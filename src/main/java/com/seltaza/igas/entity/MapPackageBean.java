package com.seltaza.igas.entity;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay request parameters. packageX holds the JSON key "package", a Java keyword.
 */
public class MapPackageBean {

    private String appid;
    private String noncestr;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packageX;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
