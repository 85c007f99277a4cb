package com.lanrovan.dijin.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * The device and app values the fund SDKs send: ids and versions as the host gives them, and the
 * app's config values (the manifest's meta-data).
 */
public class DeviceUtil {

    public static String getDeviceId(Context context) {
        return SDKManager.getInstance().getDeviceId();
    }

    /** The fund SDKs use the device id as the device's uuid. */
    public static String getUuid(Context context) {
        return getDeviceId(context);
    }

    public static String getMarkCode(Context context) {
        return SDKManager.getInstance().getMarketCode();
    }

    public static String getVersionName(Context context) {
        return SDKManager.getInstance().getAppVersion();
    }

    /** The config value of the name (a manifest meta-data), or null when the app has none. */
    public static String getConfigValue(String name) {
        Context context = SDKManager.getInstance().getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta == null ? null : meta.get(name);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
