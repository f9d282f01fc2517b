/*
 * Holds one IC card configuration item as a Parcelable, so it can be passed between Android
 * components. It carries string codes, zone identifiers, download addresses, a status string and
 * two long timestamps. The object is filled through setters, or rebuilt from a Parcel when CREATOR
 * calls the protected Parcel constructor. writeToParcel and that constructor must handle the
 * seventeen fields in the same order and with the same types, because a Parcel stores values by
 * position and not by name.
 */
package com.seltaza.igas.iccard.Entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类名：CardConfigBean <br/>
 * 功能描述：ic卡配置项的ORM <br/>
 */
public class CardConfigBean implements Parcelable {

    /**
     * 主键id
     */
    private String id;
    /**
     * 配置项代码（供应商代码+区域代码+ic卡类型代码）
     */
    private String iccode;
    /**
     * 区域代码
     */
    private String areacode;
    /**
     * ic卡类型代码
     */
    private String ictype;
    /**
     * 读表读区
     */
    private String cardreadzone;
    /**
     * 开户/补卡/密钥读区
     */
    private String cardwritezone;
    /**
     * 验证pin读区
     */
    private String cardgetpwdzone;
    /**
     * 创建时间
     */
    private long createtime;
    /**
     * 修改时间
     */
    private long updatetime;
    /**
     * 可用状态
     */
    private String itemstatus;
    /**
     * ic卡图片地址
     */
    private String cardimage;
    /**
     * 读表dll下载地址
     */
    private String dllreadurl;
    /**
     * 写卡dll下载地址
     */
    private String dllwriteurl;
    /**
     * 获取密钥dll下载地址
     */
    private String dllgetpwdurl;
    /**
     * 地区代码（或者工程代码）
     */
    private String projectcode;
    /**
     * 供应商代码
     */
    private String factoryname;
    /**
     * This field is written last by writeToParcel and read last by the Parcel constructor. A field
     * added after it must be appended at the end of both methods.
     */
    private String sevenZonePwd;

    /**
     * Every String field starts as null and both timestamps start as 0 until the setters run.
     */
    public CardConfigBean() {
    }

    /**
     * This constructor is reached through CREATOR.createFromParcel. It reads values in exactly the
     * order writeToParcel wrote them, so if one read is moved, every later field receives its
     * neighbour's value.
     */
    protected CardConfigBean(Parcel in) {
        id = in.readString();
        iccode = in.readString();
        areacode = in.readString();
        ictype = in.readString();
        cardreadzone = in.readString();
        cardwritezone = in.readString();
        cardgetpwdzone = in.readString();
        // The two timestamps are read as longs between the zone strings and itemstatus. Reading
        // either of them with readString instead would misalign every field that follows.
        createtime = in.readLong();
        updatetime = in.readLong();
        itemstatus = in.readString();
        cardimage = in.readString();
        dllreadurl = in.readString();
        dllwriteurl = in.readString();
        dllgetpwdurl = in.readString();
        projectcode = in.readString();
        factoryname = in.readString();
        sevenZonePwd = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIccode() {
        return iccode;
    }

    public void setIccode(String iccode) {
        this.iccode = iccode;
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public String getIctype() {
        return ictype;
    }

    public void setIctype(String ictype) {
        this.ictype = ictype;
    }

    public String getCardreadzone() {
        return cardreadzone;
    }

    public void setCardreadzone(String cardreadzone) {
        this.cardreadzone = cardreadzone;
    }

    public String getCardwritezone() {
        return cardwritezone;
    }

    public void setCardwritezone(String cardwritezone) {
        this.cardwritezone = cardwritezone;
    }

    public String getCardgetpwdzone() {
        return cardgetpwdzone;
    }

    public void setCardgetpwdzone(String cardgetpwdzone) {
        this.cardgetpwdzone = cardgetpwdzone;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public String getItemstatus() {
        return itemstatus;
    }

    public void setItemstatus(String itemstatus) {
        this.itemstatus = itemstatus;
    }

    public String getCardimage() {
        return cardimage;
    }

    public void setCardimage(String cardimage) {
        this.cardimage = cardimage;
    }

    public String getDllreadurl() {
        return dllreadurl;
    }

    public void setDllreadurl(String dllreadurl) {
        this.dllreadurl = dllreadurl;
    }

    public String getDllwriteurl() {
        return dllwriteurl;
    }

    public void setDllwriteurl(String dllwriteurl) {
        this.dllwriteurl = dllwriteurl;
    }

    public String getDllgetpwdurl() {
        return dllgetpwdurl;
    }

    public void setDllgetpwdurl(String dllgetpwdurl) {
        this.dllgetpwdurl = dllgetpwdurl;
    }

    public String getProjectcode() {
        return projectcode;
    }

    public void setProjectcode(String projectcode) {
        this.projectcode = projectcode;
    }

    public String getFactoryname() {
        return factoryname;
    }

    public void setFactoryname(String factoryname) {
        this.factoryname = factoryname;
    }

    public String getSevenZonePwd() {
        return sevenZonePwd;
    }

    public void setSevenZonePwd(String sevenZonePwd) {
        this.sevenZonePwd = sevenZonePwd;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are in the parcel. That holds because the
        // class writes only strings and longs.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, and readString returns it as null, so unset fields
        // round-trip as null. The flags argument is not used.
        dest.writeString(id);
        dest.writeString(iccode);
        dest.writeString(areacode);
        dest.writeString(ictype);
        dest.writeString(cardreadzone);
        dest.writeString(cardwritezone);
        dest.writeString(cardgetpwdzone);
        dest.writeLong(createtime);
        dest.writeLong(updatetime);
        dest.writeString(itemstatus);
        dest.writeString(cardimage);
        dest.writeString(dllreadurl);
        dest.writeString(dllwriteurl);
        dest.writeString(dllgetpwdurl);
        dest.writeString(projectcode);
        dest.writeString(factoryname);
        dest.writeString(sevenZonePwd);
    }

    /**
     * Android finds this public static field by its name, CREATOR, when it unmarshals the class,
     * so the field must keep that name.
     */
    public static final Creator<CardConfigBean> CREATOR = new Creator<CardConfigBean>() {
        @Override
        public CardConfigBean createFromParcel(Parcel in) {
            return new CardConfigBean(in);
        }

        @Override
        public CardConfigBean[] newArray(int size) {
            // The array's elements start as null, and the framework fills them afterwards.
            return new CardConfigBean[size];
        }
    };
}
