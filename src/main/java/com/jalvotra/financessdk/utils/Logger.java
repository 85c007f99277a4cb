package com.jalvotra.financessdk.utils;

import com.lanrovan.lib.common.assist.Log;

/**
 * Log of the finance pages, written only in debug builds of the host.
 */
public class Logger {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.info(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
