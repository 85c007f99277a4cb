/*
 * Picture record filled from JSON by Gson through the @SerializedName keys and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor work as a pair:
 * both handle the ten fields in one fixed order, and CREATOR uses that constructor to rebuild
 * instances from the stream.
 */
package com.lanrovan.socialsecurity.mode.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AdvPicture implements Parcelable {

    @SerializedName("picType")
    public int picType;

    @SerializedName("materialId")
    public String materialId;

    @SerializedName("title")
    public String title;

    @SerializedName("picWidth")
    public int picWidth;

    @SerializedName("picLong")
    public int picLong;

    @SerializedName("picUrl")
    public String picUrl;

    @SerializedName("picLink")
    public String picLink;

    @SerializedName("picTime")
    public int picTime;

    @SerializedName("timeout")
    public int timeout;

    @SerializedName("needLogin")
    public int needLogin;

    @Override
    public String toString() {
        return "AdvPicture{picType=" + picType +
                ", materialId='" + materialId + '\'' +
                ", title='" + title + '\'' +
                ", picWidth=" + picWidth +
                ", picLong=" + picLong +
                ", picUrl='" + picUrl + '\'' +
                ", picLink='" + picLink + '\'' +
                ", picTime=" + picTime +
                ", timeout=" + timeout +
                '}';
    }

    /**
     * Returns 0 because no field is a file descriptor, so no special contents flag applies.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format. A field that is added or moved must be written and
     * read at the same position in the Parcel constructor, or every later field lands in the wrong
     * slot. For example, swapping title and materialId here alone would swap their values after
     * unparcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.picType);
        dest.writeString(this.materialId);
        dest.writeString(this.title);
        dest.writeInt(this.picWidth);
        dest.writeInt(this.picLong);
        dest.writeString(this.picUrl);
        dest.writeString(this.picLink);
        dest.writeInt(this.picTime);
        dest.writeInt(this.timeout);
        dest.writeInt(this.needLogin);
    }

    /**
     * Public no-argument constructor, which Gson can use to create an instance before setting
     * fields.
     */
    public AdvPicture() {
    }

    /**
     * Reads back exactly the sequence writeToParcel writes: one int, two strings, two ints, two
     * strings, three ints.
     */
    protected AdvPicture(Parcel in) {
        this.picType = in.readInt();
        this.materialId = in.readString();
        this.title = in.readString();
        this.picWidth = in.readInt();
        this.picLong = in.readInt();
        this.picUrl = in.readString();
        this.picLink = in.readString();
        this.picTime = in.readInt();
        this.timeout = in.readInt();
        this.needLogin = in.readInt();
    }

    /**
     * Static field the Android framework uses to recreate single instances and arrays when
     * unparcelling.
     */
    public static final Creator<AdvPicture> CREATOR = new Creator<AdvPicture>() {
        @Override
        public AdvPicture createFromParcel(Parcel source) {
            return new AdvPicture(source);
        }

        @Override
        public AdvPicture[] newArray(int size) {
            return new AdvPicture[size];
        }
    };
}
