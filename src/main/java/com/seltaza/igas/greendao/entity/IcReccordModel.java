/*
 * Plain data holder for one row of the IC_RECCORD_MODEL table. IcReccordModelDao builds it with
 * the seven-argument constructor when reading a row, fills it through the setters when refreshing
 * one, and reads the getters when binding an insert or update.
 */
package com.seltaza.igas.greendao.entity;

/**
 * A write-card step report that could not be sent; UpdateTimerHelper sends it again later and
 * deletes it once the server accepts it.
 */
public class IcReccordModel {

    /**
     * Null until the record is inserted, then the rowid SQLite assigned; IcReccordModelDao.hasKey
     * treats null as not yet stored.
     */
    private Long id;
    private String transactionBatchNum;//交易批次号
    private String cardType;//卡类型
    private String step;//写卡步骤
    private String status;//执行结果 1：成功，0：失败
    private String message;//步骤信息
    private String userId;//用户id

    /**
     * Argument order follows the column order IcReccordModelDao.readEntity reads, from id at index
     * 0 to userId at index 6.
     */
    public IcReccordModel(Long id, String transactionBatchNum, String cardType,
            String step, String status, String message, String userId) {
        this.id = id;
        this.transactionBatchNum = transactionBatchNum;
        this.cardType = cardType;
        this.step = step;
        this.status = status;
        this.message = message;
        this.userId = userId;
    }

    /**
     * Leaves every field null; inserting such an object stores NULL in each column and gets a new
     * id.
     */
    public IcReccordModel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTransactionBatchNum() {
        return transactionBatchNum;
    }

    public void setTransactionBatchNum(String transactionBatchNum) {
        this.transactionBatchNum = transactionBatchNum;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Prints every field, the message and user id included.
     */
    @Override
    public String toString() {
        return "IcReccordModel{" +
                "id=" + id +
                ", transactionBatchNum='" + transactionBatchNum + '\'' +
                ", cardType='" + cardType + '\'' +
                ", step='" + step + '\'' +
                ", status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
