package com.seltaza.igas.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A merchant notice. It travels to the web page as a Parcelable to be shared.
 */
public class SysNoticeBean implements Parcelable {

    private String title;
    private String fdesc;
    private String targetUrl;
    private String iconUrl;
    private String timeDesc;
    private String typeName;

    public SysNoticeBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFdesc() {
        return fdesc;
    }

    public void setFdesc(String fdesc) {
        this.fdesc = fdesc;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public String getTypeName() {
        return typeName;
    }

    protected SysNoticeBean(Parcel in) {
        this.title = in.readString();
        this.fdesc = in.readString();
        this.targetUrl = in.readString();
        this.iconUrl = in.readString();
        this.timeDesc = in.readString();
        this.typeName = in.readString();
    }

    public static final Creator<SysNoticeBean> CREATOR = new Creator<SysNoticeBean>() {
        @Override
        public SysNoticeBean createFromParcel(Parcel in) {
            return new SysNoticeBean(in);
        }

        @Override
        public SysNoticeBean[] newArray(int size) {
            return new SysNoticeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the same order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.fdesc);
        dest.writeString(this.targetUrl);
        dest.writeString(this.iconUrl);
        dest.writeString(this.timeDesc);
        dest.writeString(this.typeName);
    }
}
