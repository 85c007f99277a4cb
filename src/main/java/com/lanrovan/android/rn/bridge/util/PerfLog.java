/*
 * Writes debug log lines only when the host reports a test environment; other messages are
 * dropped.
 */
package com.lanrovan.android.rn.bridge.util;

import android.util.Log;

import com.lanrovan.lib.common.sdk.SDKManager;

public class PerfLog {

    public static void d(String tag, String msg) {
        if (SDKManager.getInstance().getHostInfoExtractor().isTestEnvironment()) {
            Log.d(tag, msg);
        }
    }
}
