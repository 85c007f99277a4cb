package com.lanrovan.android.bbs.lib.noprofession.system;

import android.util.Log;

public class BBSLogUtils {

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
