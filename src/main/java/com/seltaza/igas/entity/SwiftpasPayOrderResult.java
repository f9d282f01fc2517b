/*
 * Holds the values of a payment order result: six fields typed Object and four typed String. The
 * accessors store and return them unchanged.
 */
package com.seltaza.igas.entity;

public class SwiftpasPayOrderResult {

    /**
     * Object-typed fields keep whatever value was set, of any runtime type, so readers must check
     * the type before casting it.
     */
    private Object postPackage;
    private Object mapPackage;
    private Object tradeNO;
    private Object codeUrl;
    /**
     * payBatchNum (Object) and paymentBatchNum (String) are separate fields; setting one leaves
     * the other untouched.
     */
    private Object payBatchNum;
    private Object transactionBatchNum;
    private String amount;
    private String services;
    private String tokenId;
    private String paymentBatchNum;

    public Object getPostPackage() {
        return postPackage;
    }

    public void setPostPackage(Object postPackage) {
        this.postPackage = postPackage;
    }

    public Object getMapPackage() {
        return mapPackage;
    }

    public void setMapPackage(Object mapPackage) {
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

    public Object getPayBatchNum() {
        return payBatchNum;
    }

    public void setPayBatchNum(Object payBatchNum) {
        this.payBatchNum = payBatchNum;
    }

    public Object getTransactionBatchNum() {
        return transactionBatchNum;
    }

    public void setTransactionBatchNum(Object transactionBatchNum) {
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

    public String getServices() {
        return services;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }
}
