/*
 * Bundles the parameters for a card-writing page into a serializable bean. Strings hold
 * identifiers and the buy amount, a flag marks the meter kind, and two enum values give the
 * business type and card type. Getters and setters pass values straight through with no checks.
 */
package com.seltaza.igas.entity;

import com.seltaza.igas.enums.BizTypeEnum;
import com.seltaza.igas.iccard.Enums.ICCardTypeEnum;

import java.io.Serializable;

public class WriteCardPageParams implements Serializable {

    /**
     * Fixed version id for Java serialization; if the field layout changes incompatibly without
     * changing it, reading older serialized instances can fail or misread fields.
     */
    private static final long serialVersionUID = 11L;

    private String appMeterId;
    private String cardNo;
    private String archivesCode;
    /**
     * The buy amount is text, so no numeric range or precision is enforced here.
     */
    private String buyAmount;
    private String transactionBatchNum;
    /**
     * Primitive boolean, so it is false when never set and cannot express an unknown state.
     */
    private boolean isGasMeter;//是否是燃气表
    private String factoryCode;
    private String companyCode;//燃气公司代码
    private ICCardTypeEnum icCardType;//卡类型

    /**
     * Enum constants serialize by name, so renaming a BizTypeEnum constant breaks reading older
     * serialized data; null is stored as null with no default.
     */
    private BizTypeEnum biztype;

    public BizTypeEnum getBiztype() {
        return biztype;
    }

    public void setBiztype(BizTypeEnum biztype) {
        this.biztype = biztype;
    }

    public String getAppMeterId() {
        return appMeterId;
    }

    public void setAppMeterId(String appMeterId) {
        this.appMeterId = appMeterId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getFactoryCode() {
        return factoryCode;
    }

    public void setFactoryCode(String factoryCode) {
        this.factoryCode = factoryCode;
    }

    public ICCardTypeEnum getIcCardType() {
        return icCardType;
    }

    public void setIcCardType(ICCardTypeEnum icCardType) {
        this.icCardType = icCardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getArchivesCode() {
        return archivesCode;
    }

    public void setArchivesCode(String archivesCode) {
        this.archivesCode = archivesCode;
    }

    public String getBuyAmount() {
        return buyAmount;
    }

    public void setBuyAmount(String buyAmount) {
        this.buyAmount = buyAmount;
    }

    /**
     * Under JavaBeans naming, isGasMeter() and setGasMeter() expose this as the property gasMeter,
     * not isGasMeter, and property-based mappers use that name.
     */
    public boolean isGasMeter() {
        return isGasMeter;
    }

    public void setGasMeter(boolean gasMeter) {
        isGasMeter = gasMeter;
    }

    public String getTransactionBatchNum() {
        return transactionBatchNum;
    }

    public void setTransactionBatchNum(String transactionBatchNum) {
        this.transactionBatchNum = transactionBatchNum;
    }

}
