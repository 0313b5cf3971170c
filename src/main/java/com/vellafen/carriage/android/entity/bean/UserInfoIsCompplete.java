/*
 * Holds six nullable strings for a user record and implements Parcelable so it can be passed
 * between Android components. writeToParcel writes the fields in a fixed order, and both the
 * Parcel constructor, used through CREATOR, and readFromParcel read them back in that same order.
 * Adding, removing or reordering a field means changing all three together, or values land in the
 * wrong fields.
 */
package com.vellafen.carriage.android.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoIsCompplete implements Parcelable {

    private String isUserInfo;
    private String name;
    private String idNo;
    private String idPictureFront;
    private String headPictureReverse;
    private String drivingLicencePicture;

    @Override
    public String toString() {
        return "UserInfoIsCompplete{" +
                "isUserInfo='" + isUserInfo + '\'' +
                ", name='" + name + '\'' +
                ", idNo='" + idNo + '\'' +
                ", idPictureFront='" + idPictureFront + '\'' +
                ", headPictureReverse='" + headPictureReverse + '\'' +
                ", drivingLicencePicture='" + drivingLicencePicture + '\'' +
                '}';
    }

    public String getIsUserInfo() {
        return isUserInfo;
    }

    public void setIsUserInfo(String isUserInfo) {
        this.isUserInfo = isUserInfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getIdPictureFront() {
        return idPictureFront;
    }

    public void setIdPictureFront(String idPictureFront) {
        this.idPictureFront = idPictureFront;
    }

    public String getHeadPictureReverse() {
        return headPictureReverse;
    }

    public void setHeadPictureReverse(String headPictureReverse) {
        this.headPictureReverse = headPictureReverse;
    }

    public String getDrivingLicencePicture() {
        return drivingLicencePicture;
    }

    public void setDrivingLicencePicture(String drivingLicencePicture) {
        this.drivingLicencePicture = drivingLicencePicture;
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the six strings in declaration order. Parcel.writeString accepts null, so an unset
     * field is read back as null rather than failing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.isUserInfo);
        dest.writeString(this.name);
        dest.writeString(this.idNo);
        dest.writeString(this.idPictureFront);
        dest.writeString(this.headPictureReverse);
        dest.writeString(this.drivingLicencePicture);
    }

    /**
     * Refills an existing instance using the same read order as the Parcel constructor,
     * overwriting all six fields.
     */
    public void readFromParcel(Parcel source) {
        this.isUserInfo = source.readString();
        this.name = source.readString();
        this.idNo = source.readString();
        this.idPictureFront = source.readString();
        this.headPictureReverse = source.readString();
        this.drivingLicencePicture = source.readString();
    }

    public UserInfoIsCompplete() {
    }

    /**
     * Reads values by position, not by name, so isUserInfo gets the first string written, name the
     * second, and so on.
     */
    protected UserInfoIsCompplete(Parcel in) {
        this.isUserInfo = in.readString();
        this.name = in.readString();
        this.idNo = in.readString();
        this.idPictureFront = in.readString();
        this.headPictureReverse = in.readString();
        this.drivingLicencePicture = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances; newArray just
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<UserInfoIsCompplete> CREATOR = new Creator<UserInfoIsCompplete>() {
        @Override
        public UserInfoIsCompplete createFromParcel(Parcel source) {
            return new UserInfoIsCompplete(source);
        }

        @Override
        public UserInfoIsCompplete[] newArray(int size) {
            return new UserInfoIsCompplete[size];
        }
    };
}
