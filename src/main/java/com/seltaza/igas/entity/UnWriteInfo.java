package com.seltaza.igas.entity;

/**
 * A paid order whose gas is not yet written to the card, with the parameters to write it.
 */
public class UnWriteInfo {

    private String transactionBatchNum;
    private String businessCode;
    private String businessIcon;
    private String cardNo;
    private String merchantCode;
    private String userNo;
    private String userName;
    private String createTime;
    private WriteCardParamsServer writeParams;

    public String getTransactionBatchNum() {
        return transactionBatchNum;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public String getBusinessIcon() {
        return businessIcon;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public WriteCardParamsServer getWriteParams() {
        return writeParams;
    }
}
