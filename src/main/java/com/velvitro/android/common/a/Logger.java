package com.velvitro.android.common.a;

import android.util.Log;

/**
 * The SDK's log: debug lines only in debug mode, nothing at all once disabled.
 */
public class Logger {
    public static boolean debug;
    public static boolean enabled = true;

    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    public static void error(String tag, String msg, Throwable t) {
        if (enabled) {
            Log.e(tag, msg, t);
        }
    }

    public static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
