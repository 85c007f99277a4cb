package com.lanrovan.android.socialsecurityloansdk.utils;

import com.lanrovan.lib.common.assist.Log;

/**
 * The loan SDK's log, under one tag; shown only while the host is in debug.
 */
public class LogUtil {

    private static final String TAG = "SocialSecurityLoanSDK";

    public static void log(String msg) {
        Log.debug(TAG, msg);
    }
}
