package com.seltaza.igas.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Share content of the company information; it is parcelled with ComanyInfoBean.
 */
public class ShareContentBean implements Parcelable {
    private String title;
    private String content;
    private String url;

    public ShareContentBean() {
    }

    protected ShareContentBean(Parcel in) {
        title = in.readString();
        content = in.readString();
        url = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public static final Creator<ShareContentBean> CREATOR = new Creator<ShareContentBean>() {
        @Override
        public ShareContentBean createFromParcel(Parcel in) {
            return new ShareContentBean(in);
        }

        @Override
        public ShareContentBean[] newArray(int size) {
            return new ShareContentBean[size];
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
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(url);
    }
}
