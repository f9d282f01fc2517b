/*
 * Holds an IC card configuration response. Because it extends Result, it carries whatever Result
 * holds alongside fifteen String fields of codes, zone identifiers, download paths and
 * sevenZonePwd. Each accessor only reads or assigns its field, with no validation, trimming or
 * conversion, so every field is null until its setter runs. This class does not convert to or from
 * CardConfigBean, even where field names are similar, so any copying between the two belongs to
 * the caller.
 */
package com.seltaza.igas.iccard.Entity;

import com.seltaza.igas.http.base.Result;

/**
 * 类名：GetIcConfig <br/>
 * 功能描述：获取IC卡配置项Entity <br/>
 */

public class GetIcConfig extends Result {

    /**
     * Codes are kept as Strings, so leading zeros and non-digit characters survive unchanged.
     */
    private String areaCode;//区域号（工程代码）
    private String merchantCode;//供应商代码
    private String merchantName;//商户名
    private String factoryCode;//厂家代码
    private String icCode;//配置项代码
    private String icType;//ic卡类型
    private String projectType;//项目类型
    private String dllReadUrl;//读表dll下载路径
    private String dllWriteUrl;//写卡dll下载路径
    private String dllGetPwdUrl;//密钥管理dll下载路径
    private String pwdGetZone;//密钥管理区域
    private String cardReadZone;//读表区
    private String cardWriteZone;//开户/补卡/密钥区
    private String zeroZoneReadPwd;//验证pin
    /**
     * The name matches a field in CardConfigBean, but nothing here links the two. A value reaches
     * the other class only if a caller copies it.
     */
    private String sevenZonePwd;

    /**
     * Like every accessor in this class, this one returns the stored value unchanged and may
     * return null.
     */
    public String getSevenZonePwd() {
        return sevenZonePwd;
    }

    public void setSevenZonePwd(String sevenZonePwd) {
        this.sevenZonePwd = sevenZonePwd;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getFactoryCode() {
        return factoryCode;
    }

    public void setFactoryCode(String factoryCode) {
        this.factoryCode = factoryCode;
    }

    public String getIcCode() {
        return icCode;
    }

    public void setIcCode(String icCode) {
        this.icCode = icCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getIcType() {
        return icType;
    }

    public void setIcType(String icType) {
        this.icType = icType;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getDllReadUrl() {
        return dllReadUrl;
    }

    public void setDllReadUrl(String dllReadUrl) {
        this.dllReadUrl = dllReadUrl;
    }

    public String getDllWriteUrl() {
        return dllWriteUrl;
    }

    public void setDllWriteUrl(String dllWriteUrl) {
        this.dllWriteUrl = dllWriteUrl;
    }

    public String getDllGetPwdUrl() {
        return dllGetPwdUrl;
    }

    public void setDllGetPwdUrl(String dllGetPwdUrl) {
        this.dllGetPwdUrl = dllGetPwdUrl;
    }

    public String getPwdGetZone() {
        return pwdGetZone;
    }

    public void setPwdGetZone(String pwdGetZone) {
        this.pwdGetZone = pwdGetZone;
    }

    public String getCardReadZone() {
        return cardReadZone;
    }

    public void setCardReadZone(String cardReadZone) {
        this.cardReadZone = cardReadZone;
    }

    public String getCardWriteZone() {
        return cardWriteZone;
    }

    public void setCardWriteZone(String cardWriteZone) {
        this.cardWriteZone = cardWriteZone;
    }

    public String getZeroZoneReadPwd() {
        return zeroZoneReadPwd;
    }

    public void setZeroZoneReadPwd(String zeroZoneReadPwd) {
        this.zeroZoneReadPwd = zeroZoneReadPwd;
    }
}
