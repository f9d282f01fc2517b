/*
 * Holds the customer and card values from a card read, stored exactly as received as Strings, with
 * no parsing or range checks. The class implements Serializable with a fixed serialVersionUID, so
 * instances can be written with Java serialization and read back by code built from the same
 * class. Accessors only read or assign fields. Any value not set by the reader stays null.
 */
package com.seltaza.igas.iccard.Entity;

import java.io.Serializable;

/**
 * 类名：ReadCardMessResult <br/>
 * 功能描述：读卡返回的客户信息ORM <br/>
 */
public class ReadCardMessResult implements Serializable {

    /**
     * Java serialization compares this ID when it reads an object back, and a mismatch throws
     * InvalidClassException. If fields are added without changing the ID, older serialized data
     * can still be read, and the new fields are left null.
     */
    private static final long serialVersionUID = 3L;
    private String cardLx;//         String    卡类型 2015转3金额 2015赠送气量卡 2003本地 3卡表气量转金额 3赠送金额
    private String cardNo;//         String    卡序列号
    /**
     * Quantities and amounts are Strings, so callers must parse them themselves. An empty or
     * non-numeric value passes through this class unnoticed.
     */
    private String maxPurchaseGas;//      String      最大购气量
    private String orderCnt;//           String       购气量
    private String orderTotal;//     String         累计购气量
    private String orderAmount;//         String       当前购气总金额
    private String userNo;//   用户编号
    private String readCardId;//用于写卡的id
    private String cardInfo;//补卡开户后返回的卡信息文本
    private String cardLxStr;//补卡开户后返回的卡类型文本
    private String userTypeStr;//补卡开户后返回的用户类型文本
    private String accountBalance;//剩余气量

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderCnt() {
        return orderCnt;
    }

    public void setOrderCnt(String orderCnt) {
        this.orderCnt = orderCnt;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(String orderTotal) {
        this.orderTotal = orderTotal;
    }

    public String getMaxPurchaseGas() {
        return maxPurchaseGas;
    }

    public void setMaxPurchaseGas(String maxPurchaseGas) {
        this.maxPurchaseGas = maxPurchaseGas;
    }

    public String getCardLx() {
        return cardLx;
    }

    public void setCardLx(String cardLx) {
        this.cardLx = cardLx;
    }

    public String getReadCardId() {
        return readCardId;
    }

    public void setReadCardId(String readCardId) {
        this.readCardId = readCardId;
    }


    public String getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(String cardInfo) {
        this.cardInfo = cardInfo;
    }

    public String getCardLxStr() {
        return cardLxStr;
    }

    public void setCardLxStr(String cardLxStr) {
        this.cardLxStr = cardLxStr;
    }

    public String getUserTypeStr() {
        return userTypeStr;
    }

    public void setUserTypeStr(String userTypeStr) {
        this.userTypeStr = userTypeStr;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }
}
