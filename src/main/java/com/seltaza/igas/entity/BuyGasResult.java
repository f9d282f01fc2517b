package com.seltaza.igas.entity;

/**
 * Answer to a gas or bill order: the batch number of the created transaction.
 */
public class BuyGasResult {

    private String transactionBatchNum;

    public String getTransactionBatchNum() {
        return transactionBatchNum;
    }
}
