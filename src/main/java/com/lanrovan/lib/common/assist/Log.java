package com.lanrovan.lib.common.assist;

/**
 * The SDKs' log. Debug and info lines are written only while debug is set (the SDKs set it from
 * the host's debug flag); warnings and errors always are.
 */
public class Log {
    public static boolean debug;

    public static void d(String tag, String msg) {
        if (debug) {
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg, Throwable t) {
        if (debug) {
            android.util.Log.d(tag, String.valueOf(msg), t);
        }
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable t) {
        d(tag, msg, t);
    }

    public static void print(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (debug) {
            android.util.Log.i(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg, Throwable t) {
        if (debug) {
            android.util.Log.i(tag, String.valueOf(msg), t);
        }
    }

    public static void warn(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        android.util.Log.e(tag, String.valueOf(msg), t);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        e(tag, msg, t);
    }

    public static void printThrowable(String tag, String msg, Throwable t) {
        e(tag, msg, t);
    }
}
