/*
 * Holds a company's profile and app settings as strings and carries them between Android
 * components as a Parcelable. The parcel constructor must read values in exactly the order
 * writeToParcel writes them: eighteen values, with the nested ShareContentBean in ninth place. The
 * five amount-list fields are skipped both ways, so after a parcel round trip they are null even
 * if they were set before. The public no-argument constructor leaves every field null, for code
 * that fills the object through setters.
 */
package com.seltaza.igas.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ComanyInfoBean implements Parcelable {
    private String id;
    private String companyLogo;
    private String companyIntro;
    private String websiteUrl;
    private String downloadQrcode;
    private String qrcodeDesc;
    private String shareType;
    private String shareContent;
    /**
     * Structured share data kept beside the plain shareContent string; it goes through the parcel
     * as a nested Parcelable, so it may be null and is rebuilt by ShareContentBean's own creator.
     */
    private ShareContentBean shareContents;
    private String weChatOfficialQrcode;
    private String weChatOfficialAccounts;
    private String usageHelpUrl;
    private String projectType;
    private String createTime;
    private String updateTime;
    /**
     * Both support flags are kept as raw strings; nothing here turns them into booleans, so
     * callers must compare the text themselves.
     */
    private String supportGasAnalyze;
    private String supportAccountBalance;
    private String weChatOfficialAccountsDesc;

    // The amount lists below are not written to the parcel.
    private String icGasAmtList;
    /**
     * Each amount list is a single String, not a List; any splitting into amounts is left to
     * callers.
     */
    private String icMoneyAmtList;
    private String yucunAmtList;
    private String iotAmtList;
    private String codeAmtList;

    /**
     * Reads in the same order as writeToParcel. Adding, removing or moving a field in only one of
     * the two methods shifts every later value into the wrong field or runs past the end of the
     * parcel.
     */
    protected ComanyInfoBean(Parcel in) {
        id = in.readString();
        companyLogo = in.readString();
        companyIntro = in.readString();
        websiteUrl = in.readString();
        downloadQrcode = in.readString();
        qrcodeDesc = in.readString();
        shareType = in.readString();
        shareContent = in.readString();
        // The class loader of ShareContentBean is passed so the nested object's class can be found
        // when it is rebuilt; a null written by writeParcelable reads back as null here.
        shareContents = in.readParcelable(ShareContentBean.class.getClassLoader());
        weChatOfficialQrcode = in.readString();
        weChatOfficialAccounts = in.readString();
        usageHelpUrl = in.readString();
        projectType = in.readString();
        createTime = in.readString();
        updateTime = in.readString();
        supportGasAnalyze = in.readString();
        supportAccountBalance = in.readString();
        weChatOfficialAccountsDesc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(companyLogo);
        dest.writeString(companyIntro);
        dest.writeString(websiteUrl);
        dest.writeString(downloadQrcode);
        dest.writeString(qrcodeDesc);
        dest.writeString(shareType);
        dest.writeString(shareContent);
        dest.writeParcelable(shareContents, flags);
        dest.writeString(weChatOfficialQrcode);
        dest.writeString(weChatOfficialAccounts);
        dest.writeString(usageHelpUrl);
        dest.writeString(projectType);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeString(supportGasAnalyze);
        dest.writeString(supportAccountBalance);
        dest.writeString(weChatOfficialAccountsDesc);
    }

    /**
     * Returns 0 because no field holds a file descriptor or any other special object that needs
     * marking.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static final field by the name CREATOR to rebuild instances, so
     * its name and modifiers must stay as they are.
     */
    public static final Creator<ComanyInfoBean> CREATOR = new Creator<ComanyInfoBean>() {
        @Override
        public ComanyInfoBean createFromParcel(Parcel in) {
            return new ComanyInfoBean(in);
        }

        @Override
        public ComanyInfoBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null; Android fills it when
            // it reads arrays of this type.
            return new ComanyInfoBean[size];
        }
    };

    public ShareContentBean getShareContents() {
        return shareContents;
    }

    public void setShareContents(ShareContentBean shareContents) {
        this.shareContents = shareContents;
    }

    public String getSupportGasAnalyze() {
        return supportGasAnalyze;
    }

    public void setSupportGasAnalyze(String supportGasAnalyze) {
        this.supportGasAnalyze = supportGasAnalyze;
    }

    public String getSupportAccountBalance() {
        return supportAccountBalance;
    }

    public void setSupportAccountBalance(String supportAccountBalance) {
        this.supportAccountBalance = supportAccountBalance;
    }

    public String getWeChatOfficialAccountsDesc() {
        return weChatOfficialAccountsDesc;
    }

    public void setWeChatOfficialAccountsDesc(String weChatOfficialAccountsDesc) {
        this.weChatOfficialAccountsDesc = weChatOfficialAccountsDesc;
    }

    /**
     * Leaves all fields null, including shareContents, so getters return null until setters or a
     * parser fill them.
     */
    public ComanyInfoBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getCompanyIntro() {
        return companyIntro;
    }

    public void setCompanyIntro(String companyIntro) {
        this.companyIntro = companyIntro;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public String getDownloadQrcode() {
        return downloadQrcode;
    }

    public void setDownloadQrcode(String downloadQrcode) {
        this.downloadQrcode = downloadQrcode;
    }

    public String getQrcodeDesc() {
        return qrcodeDesc;
    }

    public void setQrcodeDesc(String qrcodeDesc) {
        this.qrcodeDesc = qrcodeDesc;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getWeChatOfficialQrcode() {
        return weChatOfficialQrcode;
    }

    public void setWeChatOfficialQrcode(String weChatOfficialQrcode) {
        this.weChatOfficialQrcode = weChatOfficialQrcode;
    }

    public String getWeChatOfficialAccounts() {
        return weChatOfficialAccounts;
    }

    public void setWeChatOfficialAccounts(String weChatOfficialAccounts) {
        this.weChatOfficialAccounts = weChatOfficialAccounts;
    }

    public String getUsageHelpUrl() {
        return usageHelpUrl;
    }

    public void setUsageHelpUrl(String usageHelpUrl) {
        this.usageHelpUrl = usageHelpUrl;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the raw string as it was set; because it is never parcelled, it is null on any copy
     * rebuilt from a parcel.
     */
    public String getIcGasAmtList() {
        return icGasAmtList;
    }

    public void setIcGasAmtList(String icGasAmtList) {
        this.icGasAmtList = icGasAmtList;
    }

    public String getIcMoneyAmtList() {
        return icMoneyAmtList;
    }

    public void setIcMoneyAmtList(String icMoneyAmtList) {
        this.icMoneyAmtList = icMoneyAmtList;
    }

    public String getYucunAmtList() {
        return yucunAmtList;
    }

    public void setYucunAmtList(String yucunAmtList) {
        this.yucunAmtList = yucunAmtList;
    }

    public String getIotAmtList() {
        return iotAmtList;
    }

    public void setIotAmtList(String iotAmtList) {
        this.iotAmtList = iotAmtList;
    }

    public String getCodeAmtList() {
        return codeAmtList;
    }

    public void setCodeAmtList(String codeAmtList) {
        this.codeAmtList = codeAmtList;
    }
}
