package com.lanrovan.socialsecurity.mode.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Tracks one permission prompt; hasAlert marks that its dialog page has already been shown.
 */
public class PermissionState implements Parcelable {
    public String permission;

    public String content;

    public boolean hasAlert;

    public PermissionState() {
    }

    /**
     * Fields must be read in the same order writeToParcel writes them: permission, content,
     * hasAlert.
     */
    protected PermissionState(Parcel in) {
        permission = in.readString();
        content = in.readString();
        hasAlert = in.readByte() != 0;
    }

    public static final Creator<PermissionState> CREATOR = new Creator<PermissionState>() {
        @Override
        public PermissionState createFromParcel(Parcel in) {
            return new PermissionState(in);
        }

        @Override
        public PermissionState[] newArray(int size) {
            return new PermissionState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(permission);
        dest.writeString(content);
        // The boolean is written as 1 or 0, since the reader treats any nonzero byte as true.
        dest.writeByte((byte) (hasAlert ? 1 : 0));
    }
}
