package com.seltaza.igas.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The logged-in user as returned by /user/getMeterAndAccountOfUserNew and kept in USER_INFO_ENTITY.
 */
public class UserInfoEntity implements Parcelable {

    /**
     * Local row key only; the server's userId is not assumed unique in the table.
     */
    private Long id;
    private String userId;//用户id
    private String userName;//用户昵称
    private String sex;//性别 1：男，2：女，-1：未知
    private String signature;//个性签名
    private String img;//头像地址
    private String phone;//手机号
    /**
     * Filled by Gson from the server answer only. It is not a column, so a user loaded from the
     * database has null here; the meters live in METER_INFO_ENTITY.
     */
    private List<MeterInfoEntity> meterInfo;//绑定的表具

    /**
     * The argument order is the column order used by UserInfoEntityDao.readEntity. meterInfo is
     * not a parameter, so a user built here has none.
     */
    public UserInfoEntity(Long id, String userId, String userName, String sex,
            String signature, String img, String phone) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.sex = sex;
        this.signature = signature;
        this.img = img;
        this.phone = phone;
    }

    public UserInfoEntity() {
    }

    /**
     * Reads the fields back in the order writeToParcel writes them.
     */
    protected UserInfoEntity(Parcel in) {
        // The flag byte must be read before the id, mirroring writeToParcel.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        userId = in.readString();
        userName = in.readString();
        sex = in.readString();
        signature = in.readString();
        img = in.readString();
        phone = in.readString();
        // A null list written by writeTypedList comes back as null, not as an empty list.
        meterInfo = in.createTypedArrayList(MeterInfoEntity.CREATOR);
    }

    public static final Creator<UserInfoEntity> CREATOR = new Creator<UserInfoEntity>() {
        @Override
        public UserInfoEntity createFromParcel(Parcel in) {
            return new UserInfoEntity(in);
        }

        @Override
        public UserInfoEntity[] newArray(int size) {
            return new UserInfoEntity[size];
        }
    };

    /**
     * Any field added must be written here and read in the Parcel constructor at the same
     * position. A mismatch shifts every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // a flag byte marks whether id is present
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(sex);
        dest.writeString(signature);
        dest.writeString(img);
        dest.writeString(phone);
        dest.writeTypedList(meterInfo);
    }

    @Override
    public int describeContents() {
        // The object holds no file descriptors, so there are no special contents flags.
        return 0;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * This returns the list itself, so changes made by a caller show up in this object and in what
     * it parcels.
     */
    public List<MeterInfoEntity> getMeterInfo() {
        return meterInfo;
    }

}
