/*
 * Holds the fields of a payment order result as a plain mutable bean. Each getter and setter reads
 * or writes its field directly, with no validation, defaults or copying, so every field stays null
 * until it is set.
 */
package com.seltaza.igas.entity;

public class WXpayOrderResult {
    /**
     * Declared as Object, like tradeNO, codeUrl, services and tokenId, so any value is accepted
     * and the type gives no check on what was stored; readers must inspect or cast what they get
     * back.
     */
    private Object postPackage;
    /**
     * The getter returns the same MapPackageBean instance that was set, so changes made through it
     * show in this result.
     */
    private MapPackageBean mapPackage;
    private Object tradeNO;
    private Object codeUrl;
    /**
     * Three batch-number strings are held side by side; nothing here links them or checks them
     * against each other.
     */
    private String payBatchNum;
    private String transactionBatchNum;
    private String paymentBatchNum;
    /**
     * The amount is kept as text, so no numeric format, scale or range is enforced here; any
     * parsing is left to the code that reads it.
     */
    private String amount;
    private Object services;
    private Object tokenId;
    private String h5AuthUrl;

    public Object getPostPackage() {
        return postPackage;
    }

    public void setPostPackage(Object postPackage) {
        this.postPackage = postPackage;
    }

    public MapPackageBean getMapPackage() {
        return mapPackage;
    }

    public void setMapPackage(MapPackageBean mapPackage) {
        this.mapPackage = mapPackage;
    }

    public Object getTradeNO() {
        return tradeNO;
    }

    public void setTradeNO(Object tradeNO) {
        this.tradeNO = tradeNO;
    }

    public Object getCodeUrl() {
        return codeUrl;
    }

    public void setCodeUrl(Object codeUrl) {
        this.codeUrl = codeUrl;
    }

    public String getPayBatchNum() {
        return payBatchNum;
    }

    public void setPayBatchNum(String payBatchNum) {
        this.payBatchNum = payBatchNum;
    }

    public String getTransactionBatchNum() {
        return transactionBatchNum;
    }

    public void setTransactionBatchNum(String transactionBatchNum) {
        this.transactionBatchNum = transactionBatchNum;
    }

    public String getPaymentBatchNum() {
        return paymentBatchNum;
    }

    public void setPaymentBatchNum(String paymentBatchNum) {
        this.paymentBatchNum = paymentBatchNum;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Object getServices() {
        return services;
    }

    public void setServices(Object services) {
        this.services = services;
    }

    public Object getTokenId() {
        return tokenId;
    }

    public void setTokenId(Object tokenId) {
        this.tokenId = tokenId;
    }

    public String getH5AuthUrl() {
        return h5AuthUrl;
    }

    public void setH5AuthUrl(String h5AuthUrl) {
        this.h5AuthUrl = h5AuthUrl;
    }
}
