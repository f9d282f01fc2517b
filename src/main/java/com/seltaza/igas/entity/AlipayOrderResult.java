package com.seltaza.igas.entity;

/**
 * Answer to an Alipay order request: the order string handed to the Alipay SDK and the batch
 * numbers used to query the payment afterwards.
 */
public class AlipayOrderResult {

    private String transactionBatchNum;
    private String postPackage;
    private String payBatchNum;

    public String getTransactionBatchNum() {
        return transactionBatchNum;
    }

    public String getPostPackage() {
        return postPackage;
    }

    public String getPayBatchNum() {
        return payBatchNum;
    }
}
