package com.sensetime.idcard;

import android.os.Parcelable;

/** Stand-in for a SenseTime ID-card scan result (com.sensetime.idcard, served by no registry); the stand-in scanner makes none. */
public abstract class IDCard implements Parcelable {
    public enum Side {
        FRONT, BACK
    }

    public abstract Side getSide();

    public abstract String getStrName();

    public abstract String getStrSex();

    public abstract String getStrAddress();

    public abstract String getStrID();

    public abstract String getStrAuthority();

    public abstract String getStrValidity();
}
