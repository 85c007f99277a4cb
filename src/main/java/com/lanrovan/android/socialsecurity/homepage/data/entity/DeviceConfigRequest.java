package com.lanrovan.android.socialsecurity.homepage.data.entity;

/**
 * The device's location and notification switches, 1 on and 0 off.
 */
public class DeviceConfigRequest {
    public int gpsStatus;
    public int noticeStatus;
}
