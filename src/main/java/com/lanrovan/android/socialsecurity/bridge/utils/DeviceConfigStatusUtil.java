/*
 * Reports whether a location provider is enabled and whether the notification state check
 * succeeded, as 1/0 flags in a new DeviceConfigStatus.
 */
package com.lanrovan.android.socialsecurity.bridge.utils;

import android.content.Context;

import com.lanrovan.android.socialsecurity.bridge.data.DeviceConfigStatus;
import com.lanrovan.sdk.socialsecurity.utils.LocationUtil;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.NotificationStateUtil;

public class DeviceConfigStatusUtil {

    public static DeviceConfigStatus getDeviceConfigStatus(Context context) {


        // Each boolean maps to 1 for true and 0 for false, so location on and notifications off
        // yields gpsStatus 1 and noticeStatus 0.
        int gpsEnable = LocationUtil.isLocationProviderEnabled(
                context) ? 1
                : 0;
        int notificationEnable = NotificationStateUtil.getNotificationState(
                context).success ? 1
                : 0;

        DeviceConfigStatus resultStatus = new DeviceConfigStatus();
        resultStatus.gpsStatus = gpsEnable;
        resultStatus.noticeStatus = notificationEnable;

        return resultStatus;
    }
}
