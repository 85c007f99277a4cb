/*
 * Thin wrappers over android.util.Log that write only when the SDK config reports debug mode.
 * logDebug and logError use the fixed tag DebtAssetManager, and logDebugWithTag uses the caller's
 * tag.
 */
package com.lanrovan.android.sdkdebtassetmanager.utils;

import android.util.Log;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * note：Log util
 */
public class DAMLogUtils {

    public static void logDebugWithTag(String tag, String info) {
        if (SDKManager.getInstance().getConfig().isDebug())
            Log.d(tag, info);
    }

    public static void logDebug(String info) {
        if (SDKManager.getInstance().getConfig().isDebug())
            Log.d("DebtAssetManager", info);
    }

    public static void logError(String info) {
        if (SDKManager.getInstance().getConfig().isDebug())
            Log.e("DebtAssetManager", info);
    }

}
