package com.seltaza.igas.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A service outlet. It travels to the map page as a Parcelable.
 */
public class ServiceNetBean implements Parcelable {

    private String name;
    private String address;
    private String phone;
    private String img_url;
    private String longitude;
    private String latitude;

    public ServiceNetBean() {
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    protected ServiceNetBean(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        this.phone = in.readString();
        this.img_url = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
    }

    public static final Creator<ServiceNetBean> CREATOR = new Creator<ServiceNetBean>() {
        @Override
        public ServiceNetBean createFromParcel(Parcel in) {
            return new ServiceNetBean(in);
        }

        @Override
        public ServiceNetBean[] newArray(int size) {
            return new ServiceNetBean[size];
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
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.phone);
        dest.writeString(this.img_url);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
    }
}
