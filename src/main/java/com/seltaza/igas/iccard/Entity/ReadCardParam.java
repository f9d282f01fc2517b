/*
 * Collects the inputs for a card read. The five-argument constructor sets the customer,
 * organisation, meter, factory and merchant codes. The bind-meter flag and the card configuration
 * are set afterwards through setters. Nothing in this class validates the values or links them to
 * each other.
 */
package com.seltaza.igas.iccard.Entity;

/**
 * 类名：ReadCardParam <br/>
 * 功能描述：读卡参数ORM <br/>
 */
public class ReadCardParam {

    private String userNo;/** 客户号 */

    private String orgCode;/** 组织机构代码 */

    private String appMeterId;/** 表身号     */

    private String factoryCdoe;/** 厂家代码 */

    private String merchantCode;/** 商户代码 */

    /**
     * The flag defaults to false. Its accessors are isBindMeter() and setBindMeter(), which makes
     * the bean property name bindMeter.
     */
    private boolean isBindMeter;  /** 是否要换表 */


    /**
     * Neither constructor sets this field, so it is null until setCardConfigBean is called.
     */
    private CardConfigBean cardConfigBean;

    public ReadCardParam() {
    }

    /**
     * The fourth argument is stored in factoryCdoe and the fifth in merchantCode. Swapping them
     * compiles fine because both are Strings.
     */
    public ReadCardParam(String userNo, String orgCode, String appMeterId,String factoryCdoe,String merchantCode
    ) {
        this.userNo = userNo;
        this.orgCode = orgCode;
        this.appMeterId = appMeterId;
        this.factoryCdoe = factoryCdoe;
        this.merchantCode = merchantCode;
    }


    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getAppMeterId() {
        return appMeterId;
    }

    public void setAppMeterId(String appMeterId) {
        this.appMeterId = appMeterId;
    }

    public String getFactoryCdoe() {
        return factoryCdoe;
    }

    public void setFactoryCdoe(String factoryCdoe) {
        this.factoryCdoe = factoryCdoe;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public boolean isBindMeter() {
        return isBindMeter;
    }

    public void setBindMeter(boolean bindMeter) {
        isBindMeter = bindMeter;
    }

    public CardConfigBean getCardConfigBean() {
        return cardConfigBean;
    }

    public void setCardConfigBean(CardConfigBean cardConfigBean) {
        this.cardConfigBean = cardConfigBean;
    }
}
