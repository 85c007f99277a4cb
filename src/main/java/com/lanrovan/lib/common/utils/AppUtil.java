package com.lanrovan.lib.common.utils;

import android.content.Context;

import com.lanrovan.lib.common.sdk.SDKManager;

public class AppUtil {
    public static String getDeviceId(Context context) {
        return SDKManager.getInstance().getDeviceId();
    }

    public static String getImei(Context context) {
        return SDKManager.getInstance().getImei();
    }
}
