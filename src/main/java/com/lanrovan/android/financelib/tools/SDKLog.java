package com.lanrovan.android.financelib.tools;

import com.lanrovan.lib.common.assist.Log;

/**
 * Log of the finance SDKs, written only in debug builds of the host.
 */
public class SDKLog {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
