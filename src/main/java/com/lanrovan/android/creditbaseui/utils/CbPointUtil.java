package com.lanrovan.android.creditbaseui.utils;

import com.jalvotra.point.PointSDK;

import java.util.Map;

/**
 * The bill import screens' events, recorded through PointSDK.
 */
public class CbPointUtil {

    public static void onEvent(String event) {
        PointSDK.onEvent(event);
    }

    public static void onEvent(String event, Map<String, String> params) {
        PointSDK.onEvent(event, params);
    }

    public static void logEvent(String event) {
        PointSDK.onEvent(event);
    }

    public static void trackEvent(String event, Map<String, String> params) {
        PointSDK.onEvent(event, params);
    }
}
