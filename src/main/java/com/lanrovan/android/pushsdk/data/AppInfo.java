/*
 * Holds the user ID, app version and device ID recorded when push IDs were last sent. The
 * repository compares these with the current values to tell when any of the three has changed and
 * every push ID must be sent again.
 */
package com.lanrovan.android.pushsdk.data;

import android.support.annotation.NonNull;

public class AppInfo {

    private long userID;
    /**
     * Strings start empty rather than null, so getters and equals can call methods on them even
     * for a fresh instance.
     */
    private String appVersion = "";
    private String deviceId = "";

    @NonNull
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(@NonNull String deviceId) {
        this.deviceId = deviceId;
    }
    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    @NonNull
    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(@NonNull String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Two records are equal only when user ID, app version and device ID all match; null or any
     * other type gives false.
     */
    @Override
    public boolean equals(Object object) {
        if(object == null || !(object instanceof AppInfo)) return false;
        if (this.getUserID() == ((AppInfo)object).getUserID()
                && this.getAppVersion().equals(((AppInfo)object).getAppVersion())
                && this.getDeviceId().equals(((AppInfo)object).getDeviceId())) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "AppInfo{" +
            "userID:" + userID +
            ", appVersion:" + appVersion +
            ", deviceId:" + deviceId +
            '}';
    }

}
