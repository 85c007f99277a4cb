package com.alvovik.permisssion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lanrovan.lib.common.sdk.SDKManager;

public class PermissionUtils {

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static Drawable getAppIcon(Context context) {
        return context.getApplicationInfo().loadIcon(context.getPackageManager());
    }

    /**
     * The phone's own device id, readable once READ_PHONE_STATE is granted (and only to system
     * apps on newer Android); else the device id the SDKs have.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId(Context context) {
        String deviceId = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = manager == null ? null : manager.getDeviceId();
        } catch (SecurityException e) {
            // not readable by this app
        }
        return TextUtils.isEmpty(deviceId) ? SDKManager.getInstance().getDeviceId() : deviceId;
    }
}
