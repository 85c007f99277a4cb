package com.lanrovan.android.socialsecurity.support.utils;

import com.lanrovan.lib.common.assist.Log;

/**
 * The support SDK's log, under one tag.
 */
public class LogUtil {

    private static final String TAG = "SocialSecuritySupport";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        Log.debug(TAG, msg);
    }

    public static void error(String msg, Throwable t) {
        Log.error(TAG, msg, t);
    }
}
