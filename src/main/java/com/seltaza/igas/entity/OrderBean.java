/*
 * Carries one record of 32 text fields and lets Android move it between components by flattening
 * it into a Parcel. writeToParcel writes every field with writeString in a fixed sequence. The
 * Parcel constructor, reached through CREATOR, reads them back in exactly that sequence. The two
 * lists are matched by position, not by name, so they must stay in identical order. The getters
 * and setters do no checking or conversion, and a null field goes through the parcel and comes
 * back as null.
 */
package com.seltaza.igas.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The framework rebuilds instances only through CREATOR and the Parcel constructor, with no
 * reflection fallback. A field left out of both parcel methods arrives as null on the receiving
 * side.
 */
public class OrderBean implements Parcelable {
    /**
     * These three fields are declared first but parceled last, after businessCode. Declaration
     * order has no effect on the parcel layout; only the order of the writeString and readString
     * calls does.
     */
    private String businessName;
    private String businessIcon;
    private String meterNo;
    private String transactionDescribe;
    private String userId;
    private String closeFlag;
    private String parentCode;
    private String amount;
    private String timeDesc;
    private String seltazaOrderId;
    private String id;
    private String clientVersion;
    private String clientSysInfo;
    private String userNo;
    private String userName;
    private String transactionObject;
    private String deductionFlag;
    private String cardNo;
    private String clientType;
    private String tranStatus;
    private String mobile;
    private String channelType;
    private String transactionBatchNum;
    private String clientTypeStr;
    private String merchantCode;
    private String channelTypeStr;
    private String statusDescript;
    private String merchantName;
    private String updateTime;
    private String createTime;
    private String projectType;

    /**
     * Leaves every field null until a setter assigns it.
     */
    public OrderBean() {
    }
    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessIcon() {
        return businessIcon;
    }

    public void setBusinessIcon(String businessIcon) {
        this.businessIcon = businessIcon;
    }

    public String getMeterNo() {
        return meterNo;
    }

    public void setMeterNo(String meterNo) {
        this.meterNo = meterNo;
    }
 /**
  * Each readString consumes the next string in the parcel, so this sequence must mirror
  * writeToParcel one for one. If a read is added, dropped or moved without the matching write,
  * every later field shifts. For example, swapping the first two reads would put the written
  * userId text into transactionDescribe and the reverse. Being protected, it is reached from
  * CREATOR, subclasses or the same package.
  */
 protected OrderBean(Parcel in) {
        this.transactionDescribe = in.readString();
        this.userId = in.readString();
        this.closeFlag = in.readString();
        this.parentCode = in.readString();
        this.amount = in.readString();
        this.timeDesc = in.readString();
        this.seltazaOrderId = in.readString();
        this.id = in.readString();
        this.clientVersion = in.readString();
        this.clientSysInfo = in.readString();
        this.userNo = in.readString();
        this.userName = in.readString();
        this.transactionObject = in.readString();
        this.deductionFlag = in.readString();
        this.cardNo = in.readString();
        this.clientType = in.readString();
        this.tranStatus = in.readString();
        this.mobile = in.readString();
        this.channelType = in.readString();
        this.transactionBatchNum = in.readString();
        this.clientTypeStr = in.readString();
        this.merchantCode = in.readString();
        this.channelTypeStr = in.readString();
        this.statusDescript = in.readString();
        this.merchantName = in.readString();
        this.updateTime = in.readString();
        this.createTime = in.readString();
        this.projectType = in.readString();
     // These four reads (businessCode, businessName, businessIcon, meterNo) pair with the last
     // four writes in writeToParcel. Appending any new field at the end of both methods together
     // keeps all earlier positions unchanged.
     this.businessCode = in.readString();
     this.businessName = in.readString();
     this.businessIcon = in.readString();
     this.meterNo = in.readString();
    }

    /**
     * Android locates this field by the exact name CREATOR when unmarshalling, so it must stay
     * public, static, final and named this way.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes all 32 strings from the
            // parcel's current position.
            return new OrderBean(in);
        }

        @Override
        public OrderBean[] newArray(int size) {
            // Returns an array of the requested size filled with nulls; the framework fills the
            // slots itself when reading arrays of this type.
            return new OrderBean[size];
        }
    };

    public String getTransactionDescribe() {
        return transactionDescribe;
    }

    public void setTransactionDescribe(String transactionDescribe) {
        this.transactionDescribe = transactionDescribe;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCloseFlag() {
        return closeFlag;
    }

    public void setCloseFlag(String closeFlag) {
        this.closeFlag = closeFlag;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }

    public String getSeltazaOrderId() {
        return seltazaOrderId;
    }

    public void setSeltazaOrderId(String seltazaOrderId) {
        this.seltazaOrderId = seltazaOrderId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getClientSysInfo() {
        return clientSysInfo;
    }

    public void setClientSysInfo(String clientSysInfo) {
        this.clientSysInfo = clientSysInfo;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTransactionObject() {
        return transactionObject;
    }

    public void setTransactionObject(String transactionObject) {
        this.transactionObject = transactionObject;
    }

    public String getDeductionFlag() {
        return deductionFlag;
    }

    public void setDeductionFlag(String deductionFlag) {
        this.deductionFlag = deductionFlag;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getTranStatus() {
        return tranStatus;
    }

    public void setTranStatus(String tranStatus) {
        this.tranStatus = tranStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getTransactionBatchNum() {
        return transactionBatchNum;
    }

    public void setTransactionBatchNum(String transactionBatchNum) {
        this.transactionBatchNum = transactionBatchNum;
    }

    public String getClientTypeStr() {
        return clientTypeStr;
    }

    public void setClientTypeStr(String clientTypeStr) {
        this.clientTypeStr = clientTypeStr;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getChannelTypeStr() {
        return channelTypeStr;
    }

    public void setChannelTypeStr(String channelTypeStr) {
        this.channelTypeStr = channelTypeStr;
    }

    public String getStatusDescript() {
        return statusDescript;
    }

    public void setStatusDescript(String statusDescript) {
        this.statusDescript = statusDescript;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }
    /**
     * Declared after the constructor and getters that use it. Java allows a field to be referenced
     * anywhere in the class body, so its position here changes nothing.
     */
    private String businessCode;

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the flattened data, which holds because every
        // value written is a String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is not consulted; every call writes the same 32 strings in the same
        // order. Null fields are written as null and read back as null by the constructor.
        dest.writeString(this.transactionDescribe);
        dest.writeString(this.userId);
        dest.writeString(this.closeFlag);
        dest.writeString(this.parentCode);
        dest.writeString(this.amount);
        dest.writeString(this.timeDesc);
        dest.writeString(this.seltazaOrderId);
        dest.writeString(this.id);
        dest.writeString(this.clientVersion);
        dest.writeString(this.clientSysInfo);
        dest.writeString(this.userNo);
        dest.writeString(this.userName);
        dest.writeString(this.transactionObject);
        dest.writeString(this.deductionFlag);
        dest.writeString(this.cardNo);
        dest.writeString(this.clientType);
        dest.writeString(this.tranStatus);
        dest.writeString(this.mobile);
        dest.writeString(this.channelType);
        dest.writeString(this.transactionBatchNum);
        dest.writeString(this.clientTypeStr);
        dest.writeString(this.merchantCode);
        dest.writeString(this.channelTypeStr);
        dest.writeString(this.statusDescript);
        dest.writeString(this.merchantName);
        dest.writeString(this.updateTime);
        dest.writeString(this.createTime);
        dest.writeString(this.projectType);
     // Last four writes, matching the last four reads in the constructor; new fields belong after
     // meterNo in both places.
     dest.writeString(this.businessCode);
     dest.writeString(this.businessName);
     dest.writeString(this.businessIcon);
     dest.writeString(this.meterNo);
    }
}
