/*
 * Holds one meter account record (customer, company, price, balance, device readings and card
 * details) as a mutable bean that Android can pass between components as a Parcel. writeToParcel
 * and the Parcel constructor must handle fields in the same order. That order matches the
 * declaration order, with meterTypeDes last. The ladder list is the only collection field. It
 * travels as JSON text through the nested ICLadderPriceInfoConverter, which also implements
 * greenDAO's PropertyConverter so the list can be stored as one string column. The nullable index
 * is framed by a presence byte.
 */
package com.seltaza.igas.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.seltaza.igas.entity.ICLadderPriceInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Every scalar value, including amounts, counts and status codes, is kept as a String with no
 * parsing or validation here. Callers must convert and check numbers themselves.
 */
public class MeterInfoEntity implements Parcelable {

    private String bindId;//绑表id
    private String name;//客户姓名
    private String archivesCode;//客户编号
    private String address;//客户地址
    private String gasmeterType;// 表具类型  1：普表， 2：无阀表
    private String rechargeType;
    private String priceId;//气价id
    private String price;//气价
    private String purchase;//购气次数
    private String companyCode;//公司编号
    private String companyId;//公司id
    private String companyName;//公司名称
    private String payAgencyCode;//缴费机构编号
    private String meterId;//设备id，气表编号前4位+气表编号
    private String meterNo; //气表编号，与纯国标绑定时显示气表编号
    private String cardNo; //卡号,与纯国标绑定时显示卡号，与国标互联绑定时显示设备号
    private String cardNumber; //卡外码
    private String totalUsageAmount; //累计用气
    private String cycleTotalVolume;//本次用气
    private String isUseLadder;//是否启用梯价，0：否，1：阶梯价，2：价格分段（不支持）
    private String balance; //余额
    private String nickName;//表昵称
    private String accountOpenTime;//开户时间
    private String companyLogo;//logo图片下载地址
    private String householderPhone;//用户电话号码
    private String voltage;//电池电压
    private String valveStatus;//阀门状态，0：关闭，1：开启，2：待定
    private String blockedBalance;//异常锁阀金额
    /**
     * This is the only non-string field besides index. It is not written to a Parcel directly but
     * round-trips as a JSON string produced by ICLadderPriceInfoConverter.
     */
    private List<ICLadderPriceInfo> ladderPirce;//阶梯信息
    private String serviceType;//业务类型
    /**
     * Boxed so it can be null. The Parcel format adds a presence byte for it instead of writing a
     * plain int.
     */
    private Integer index;//控制列表缩
    //手机连接IC卡表具所用的字段
    private String appMeterId; //设备id：ic卡id前12位+设备编号(两位)
    private String factoryCode; //出厂编号
    private String icType;//【010， 020】010表示是cpu的，020表示是加密卡的
    private String userName;
    private String meterTypeDes;//普表/无阀表

    /**
     * Sets every field except meterTypeDes, which stays null. Apart from that, it matches the
     * constructor that takes meterTypeDes as its last argument.
     */
    public MeterInfoEntity(String bindId, String name, String archivesCode,
            String address, String gasmeterType, String rechargeType,
            String priceId, String price, String purchase, String companyCode,
            String companyId, String companyName, String payAgencyCode,
            String meterId, String meterNo, String cardNo, String cardNumber,
            String totalUsageAmount, String cycleTotalVolume, String isUseLadder,
            String balance, String nickName, String accountOpenTime,
            String companyLogo, String householderPhone, String voltage,
            String valveStatus, String blockedBalance,
            List<ICLadderPriceInfo> ladderPirce, String serviceType, Integer index,
            String appMeterId, String factoryCode, String icType, String userName) {
        this.bindId = bindId;
        this.name = name;
        this.archivesCode = archivesCode;
        this.address = address;
        this.gasmeterType = gasmeterType;
        this.rechargeType = rechargeType;
        this.priceId = priceId;
        this.price = price;
        this.purchase = purchase;
        this.companyCode = companyCode;
        this.companyId = companyId;
        this.companyName = companyName;
        this.payAgencyCode = payAgencyCode;
        this.meterId = meterId;
        this.meterNo = meterNo;
        this.cardNo = cardNo;
        this.cardNumber = cardNumber;
        this.totalUsageAmount = totalUsageAmount;
        this.cycleTotalVolume = cycleTotalVolume;
        this.isUseLadder = isUseLadder;
        this.balance = balance;
        this.nickName = nickName;
        this.accountOpenTime = accountOpenTime;
        this.companyLogo = companyLogo;
        this.householderPhone = householderPhone;
        this.voltage = voltage;
        this.valveStatus = valveStatus;
        this.blockedBalance = blockedBalance;
        this.ladderPirce = ladderPirce;
        this.serviceType = serviceType;
        this.index = index;
        this.appMeterId = appMeterId;
        this.factoryCode = factoryCode;
        this.icType = icType;
        this.userName = userName;
    }

    /**
     * Leaves every field null, including ladderPirce and index. Values must then come from the
     * setters.
     */
    public MeterInfoEntity() {
    }

    /**
     * Sets all fields, so it is the only constructor that fills meterTypeDes. Argument order
     * follows declaration order, which is also the Parcel order.
     */
    public MeterInfoEntity(String bindId, String name, String archivesCode,
            String address, String gasmeterType, String rechargeType,
            String priceId, String price, String purchase, String companyCode,
            String companyId, String companyName, String payAgencyCode,
            String meterId, String meterNo, String cardNo, String cardNumber,
            String totalUsageAmount, String cycleTotalVolume, String isUseLadder,
            String balance, String nickName, String accountOpenTime,
            String companyLogo, String householderPhone, String voltage,
            String valveStatus, String blockedBalance,
            List<ICLadderPriceInfo> ladderPirce, String serviceType, Integer index,
            String appMeterId, String factoryCode, String icType, String userName, String meterTypeDes) {
        this.bindId = bindId;
        this.name = name;
        this.archivesCode = archivesCode;
        this.address = address;
        this.gasmeterType = gasmeterType;
        this.rechargeType = rechargeType;
        this.priceId = priceId;
        this.price = price;
        this.purchase = purchase;
        this.companyCode = companyCode;
        this.companyId = companyId;
        this.companyName = companyName;
        this.payAgencyCode = payAgencyCode;
        this.meterId = meterId;
        this.meterNo = meterNo;
        this.cardNo = cardNo;
        this.cardNumber = cardNumber;
        this.totalUsageAmount = totalUsageAmount;
        this.cycleTotalVolume = cycleTotalVolume;
        this.isUseLadder = isUseLadder;
        this.balance = balance;
        this.nickName = nickName;
        this.accountOpenTime = accountOpenTime;
        this.companyLogo = companyLogo;
        this.householderPhone = householderPhone;
        this.voltage = voltage;
        this.valveStatus = valveStatus;
        this.blockedBalance = blockedBalance;
        this.ladderPirce = ladderPirce;
        this.serviceType = serviceType;
        this.index = index;
        this.appMeterId = appMeterId;
        this.factoryCode = factoryCode;
        this.icType = icType;
        this.userName = userName;
        this.meterTypeDes = meterTypeDes;
    }

    /**
     * Must read values in exactly the order writeToParcel wrote them. Adding, removing or
     * reordering a field on one side only shifts every later value into the wrong field, or breaks
     * the read at the index flag. Null strings survive, because Parcel.readString returns null for
     * a string written as null.
     */
    protected MeterInfoEntity(Parcel in) {
        bindId = in.readString();
        name = in.readString();
        archivesCode = in.readString();
        address = in.readString();
        gasmeterType = in.readString();
        rechargeType = in.readString();
        priceId = in.readString();
        price = in.readString();
        purchase = in.readString();
        companyCode = in.readString();
        companyId = in.readString();
        companyName = in.readString();
        payAgencyCode = in.readString();
        meterId = in.readString();
        meterNo = in.readString();
        cardNo = in.readString();
        cardNumber = in.readString();
        totalUsageAmount = in.readString();
        cycleTotalVolume = in.readString();
        isUseLadder = in.readString();
        balance = in.readString();
        nickName = in.readString();
        accountOpenTime = in.readString();
        companyLogo = in.readString();
        householderPhone = in.readString();
        voltage = in.readString();
        valveStatus = in.readString();
        blockedBalance = in.readString();
        // A null string becomes a null list, while "[]" becomes an empty list. Malformed JSON
        // would make Gson throw here during unparcelling.
        ladderPirce = new ICLadderPriceInfoConverter().convertToEntityProperty(in.readString());
        serviceType = in.readString();
        // Zero means writeToParcel found index null and wrote no int. Any other byte means an int
        // follows. For example, index 3 arrives as byte 1 and then int 3.
        if (in.readByte() == 0) {
            index = null;
        } else {
            index = in.readInt();
        }
        appMeterId = in.readString();
        factoryCode = in.readString();
        icType = in.readString();
        userName = in.readString();
        meterTypeDes = in.readString();
    }

    /**
     * Android uses this factory to rebuild instances from a Parcel. It must stay public static and
     * be named CREATOR for the Parcelable contract to find it.
     */
    public static final Creator<MeterInfoEntity> CREATOR = new Creator<MeterInfoEntity>() {
        @Override
        public MeterInfoEntity createFromParcel(Parcel in) {
            return new MeterInfoEntity(in);
        }

        @Override
        public MeterInfoEntity[] newArray(int size) {
            return new MeterInfoEntity[size];
        }
    };

    /**
     * The flags argument is ignored. The layout is the same whether or not the object is being
     * written as a return value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bindId);
        dest.writeString(name);
        dest.writeString(archivesCode);
        dest.writeString(address);
        dest.writeString(gasmeterType);
        dest.writeString(rechargeType);
        dest.writeString(priceId);
        dest.writeString(price);
        dest.writeString(purchase);
        dest.writeString(companyCode);
        dest.writeString(companyId);
        dest.writeString(companyName);
        dest.writeString(payAgencyCode);
        dest.writeString(meterId);
        dest.writeString(meterNo);
        dest.writeString(cardNo);
        dest.writeString(cardNumber);
        dest.writeString(totalUsageAmount);
        dest.writeString(cycleTotalVolume);
        dest.writeString(isUseLadder);
        dest.writeString(balance);
        dest.writeString(nickName);
        dest.writeString(accountOpenTime);
        dest.writeString(companyLogo);
        dest.writeString(householderPhone);
        dest.writeString(voltage);
        dest.writeString(valveStatus);
        dest.writeString(blockedBalance);
        // Serializes the list to JSON with a fresh converter. A null list writes a null string,
        // which the reader turns back into null.
        dest.writeString(new ICLadderPriceInfoConverter().convertToDatabaseValue(ladderPirce));
        dest.writeString(serviceType);
        // a flag byte marks whether index is present
        if (index == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // Only reached when index is non-null, so unboxing to int cannot throw.
            dest.writeInt(index);
        }
        // These fields come after the variable-length index frame. They must be read right after
        // the flag, and after the int when one is present.
        dest.writeString(appMeterId);
        dest.writeString(factoryCode);
        dest.writeString(icType);
        dest.writeString(userName);
        // This is the last value written, matching the last read in the Parcel constructor. New
        // fields should be appended on both sides after it.
        dest.writeString(meterTypeDes);
    }

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArchivesCode() {
        return archivesCode;
    }

    public void setArchivesCode(String archivesCode) {
        this.archivesCode = archivesCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGasmeterType() {
        return gasmeterType;
    }

    public void setGasmeterType(String gasmeterType) {
        this.gasmeterType = gasmeterType;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public String getPriceId() {
        return priceId;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPurchase() {
        return purchase;
    }

    public void setPurchase(String purchase) {
        this.purchase = purchase;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPayAgencyCode() {
        return payAgencyCode;
    }

    public void setPayAgencyCode(String payAgencyCode) {
        this.payAgencyCode = payAgencyCode;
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

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getTotalUsageAmount() {
        return totalUsageAmount;
    }

    public void setTotalUsageAmount(String totalUsageAmount) {
        this.totalUsageAmount = totalUsageAmount;
    }

    public String getCycleTotalVolume() {
        return cycleTotalVolume;
    }

    public void setCycleTotalVolume(String cycleTotalVolume) {
        this.cycleTotalVolume = cycleTotalVolume;
    }

    public String getIsUseLadder() {
        return isUseLadder;
    }

    public void setIsUseLadder(String isUseLadder) {
        this.isUseLadder = isUseLadder;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAccountOpenTime() {
        return accountOpenTime;
    }

    public void setAccountOpenTime(String accountOpenTime) {
        this.accountOpenTime = accountOpenTime;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getHouseholderPhone() {
        return householderPhone;
    }

    public void setHouseholderPhone(String householderPhone) {
        this.householderPhone = householderPhone;
    }


    public String getVoltage() {
        return voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public String getValveStatus() {
        return valveStatus;
    }

    public void setValveStatus(String valveStatus) {
        this.valveStatus = valveStatus;
    }

    public String getBlockedBalance() {
        return blockedBalance;
    }

    public void setBlockedBalance(String blockedBalance) {
        this.blockedBalance = blockedBalance;
    }


    /**
     * Returns the stored list itself, so changes made through the result also change this entity.
     */
    public List<ICLadderPriceInfo> getLadderPirce() {
        return ladderPirce;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes by the caller are
     * visible here and will also be serialized.
     */
    public void setLadderPirce(List<ICLadderPriceInfo> ladderPirce) {
        this.ladderPirce = ladderPirce;
    }


    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * May return null, for example after the no-arg constructor or a Parcel that carried the null
     * flag. Callers that unbox it need to check first.
     */
    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getIcType() {
        return icType;
    }

    public void setIcType(String icType) {
        this.icType = icType;
    }

    public String getFactoryCode() {
        return factoryCode;
    }

    public void setFactoryCode(String factoryCode) {
        this.factoryCode = factoryCode;
    }


    public String getAppMeterId() {
        return appMeterId;
    }

    public void setAppMeterId(String appMeterId) {
        this.appMeterId = appMeterId;
    }


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMeterTypeDes() {
        return meterTypeDes;
    }

    public void setMeterTypeDes(String meterTypeDes) {
        this.meterTypeDes = meterTypeDes;
    }

    /**
     * Zero tells Android the parcelled content holds no file descriptors. None of the written
     * fields are descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Stateless, so creating a new instance per call, as the Parcel code does, gives the same
     * result as sharing one. As a greenDAO PropertyConverter it maps the list to and from a single
     * string.
     */
    public static class ICLadderPriceInfoConverter implements PropertyConverter<List<ICLadderPriceInfo>, String> {

        @Override
        public List<ICLadderPriceInfo> convertToEntityProperty(String databaseValue) {
            // A null column or parcel string maps to a null list rather than an empty one. This
            // keeps null distinct from "[]" in both directions.
            if (databaseValue == null) {
                return null;
            }
            // The anonymous TypeToken subclass keeps the generic element type at runtime. Without
            // it Gson would build generic maps instead of ICLadderPriceInfo elements.
            Type listType = new TypeToken<List<ICLadderPriceInfo>>() {}.getType();
            // Gson returns null for an empty input string and throws JsonSyntaxException for text
            // that is not valid JSON.
            return new Gson().fromJson(databaseValue, listType);
        }

        @Override
        public String convertToDatabaseValue(List<ICLadderPriceInfo> entityProperty) {
            // Mirrors the null check in convertToEntityProperty, so a null list round-trips as
            // null.
            if (entityProperty == null) {
                return null;
            }
            // An empty list becomes "[]" and decodes back to an empty list. The JSON shape depends
            // on the fields Gson finds in ICLadderPriceInfo.
            return new Gson().toJson(entityProperty);
        }
    }

}
