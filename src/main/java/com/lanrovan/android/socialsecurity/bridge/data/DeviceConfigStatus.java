/*
 * Two integer status values, one for GPS and one for notifications.
 */
package com.lanrovan.android.socialsecurity.bridge.data;

public class DeviceConfigStatus {
    public int gpsStatus;
    public int noticeStatus;
}
