/*
 * Holds six String parameters for writing a card, each with a plain getter and setter and no
 * validation; unset fields stay null.
 */
package com.seltaza.igas.entity;

public class WriteCardParamsServer {

    private String appMeterId;
    private String icType;//卡类型
    /**
     * purchaseGas is text, so the amount's units and format are left to the code that fills and
     * reads it.
     */
    private String purchaseGas;//购气量
    private String factoryCode;
    /**
     * cardLx is kept as its own string apart from icType; nothing here relates the two.
     */
    private String cardLx;
    private String dllType;//dll类型

    public String getFactoryCode() {
        return factoryCode;
    }

    public void setFactoryCode(String factoryCode) {
        this.factoryCode = factoryCode;
    }

    public String getCardLx() {
        return cardLx;
    }

    public void setCardLx(String cardLx) {
        this.cardLx = cardLx;
    }

    public String getAppMeterId() {
        return appMeterId;
    }

    public void setAppMeterId(String appMeterId) {
        this.appMeterId = appMeterId;
    }

    public String getIcType() {
        return icType;
    }

    public void setIcType(String icType) {
        this.icType = icType;
    }

    public String getPurchaseGas() {
        return purchaseGas;
    }

    public void setPurchaseGas(String purchaseGas) {
        this.purchaseGas = purchaseGas;
    }

    public String getDllType() {
        return dllType;
    }

    public void setDllType(String dllType) {
        this.dllType = dllType;
    }
}
