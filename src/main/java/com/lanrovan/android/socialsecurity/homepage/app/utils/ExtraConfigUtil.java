/*
 * Builds a DeviceConfigRequest holding whether location and app notifications are on, each stored
 * as 1 for enabled and 0 for disabled, with location read through the shared LocationUtil
 * instance.
 */
package com.lanrovan.android.socialsecurity.homepage.app.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.lanrovan.android.socialsecurity.homepage.data.entity.DeviceConfigRequest;

public class ExtraConfigUtil {

    public static DeviceConfigRequest getDeviceConfigStatus(Context context) {
        DeviceConfigRequest deviceConfigRequest = new DeviceConfigRequest();

        deviceConfigRequest.gpsStatus = LocationUtil.getInstance().isLocationEnabled(context) ? 1 : 0;
        deviceConfigRequest.noticeStatus = NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;

        return deviceConfigRequest;
    }
}
