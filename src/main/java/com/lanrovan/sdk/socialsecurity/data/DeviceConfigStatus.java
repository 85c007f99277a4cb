/*
 * Holds two integer status values, one for notices, one for GPS.
 */
package com.lanrovan.sdk.socialsecurity.data;

public class DeviceConfigStatus {
    public int noticeStatus;
    public int gpsStatus;
}
