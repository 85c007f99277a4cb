package com.lanrovan.android.socialsecurityloansdk.utils;

import com.facebook.react.bridge.WritableMap;
import com.lanrovan.android.socialsecurity.support.utils.DeviceEventUtil;

/**
 * Events from native code to the loan SDK's RN pages.
 */
public class NativeEventUtil {

    public static void sendEvent(String eventName, WritableMap params) {
        DeviceEventUtil.sendEvent(eventName, params);
    }
}
