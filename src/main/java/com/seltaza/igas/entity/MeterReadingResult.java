/*
 * Holds one meter reading result: meter id and number, reading date and value, type id and
 * description, factory code, price, rule type number, maximum purchase gas and card number. Every
 * field except the card number is a string, stored and returned with no parsing or checks. cardNo
 * is typed Object, so it holds whatever the setter is given, and callers must check its runtime
 * type before using it.
 */
package com.seltaza.igas.entity;

public class MeterReadingResult {

    private String meterId;
    private String meterNo;
    private String meterReadingDate;
    private String meterReading;
    private String meterTypeId;
    private String meterTypeDes;
    private String factoryCode;
    /**
     * The price is kept as text; callers parse it when they need a number.
     */
    private String price;
    private String ruleTypeNo;
    /**
     * Stored as text, so any comparison with a purchase amount must parse it first.
     */
    private String maxPurchaseGas;
    /**
     * Typed Object, so the field accepts any value and carries no compile-time type for callers to
     * rely on.
     */
    private Object cardNo;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRuleTypeNo() {
        return ruleTypeNo;
    }

    public void setRuleTypeNo(String ruleTypeNo) {
        this.ruleTypeNo = ruleTypeNo;
    }

    public String getMeterId() {
        return meterId;
    }

    public void setMeterId(String meterId) {
        this.meterId = meterId;
    }

    public String getMeterNo() {
        return meterNo;
    }

    public void setMeterNo(String meterNo) {
        this.meterNo = meterNo;
    }

    public String getMeterReadingDate() {
        return meterReadingDate;
    }

    public void setMeterReadingDate(String meterReadingDate) {
        this.meterReadingDate = meterReadingDate;
    }

    public String getMeterReading() {
        return meterReading;
    }

    public void setMeterReading(String meterReading) {
        this.meterReading = meterReading;
    }

    public String getMeterTypeId() {
        return meterTypeId;
    }

    public void setMeterTypeId(String meterTypeId) {
        this.meterTypeId = meterTypeId;
    }

    public String getMeterTypeDes() {
        return meterTypeDes;
    }

    public void setMeterTypeDes(String meterTypeDes) {
        this.meterTypeDes = meterTypeDes;
    }

    public String getFactoryCode() {
        return factoryCode;
    }

    public void setFactoryCode(String factoryCode) {
        this.factoryCode = factoryCode;
    }

    public String getMaxPurchaseGas() {
        return maxPurchaseGas;
    }

    public void setMaxPurchaseGas(String maxPurchaseGas) {
        this.maxPurchaseGas = maxPurchaseGas;
    }

    /**
     * Returns the stored object itself, with no cast or conversion; a caller must check its type
     * before casting it, or the cast may throw ClassCastException.
     */
    public Object getCardNo() {
        return cardNo;
    }

    public void setCardNo(Object cardNo) {
        this.cardNo = cardNo;
    }
}
