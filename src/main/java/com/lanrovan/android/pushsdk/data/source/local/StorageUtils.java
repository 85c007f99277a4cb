package com.lanrovan.android.pushsdk.data.source.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * Push's own preferences file.
 */
public class StorageUtils {

    private static SharedPreferences preferences() {
        return SDKManager.getInstance().getContext().getSharedPreferences("push_sdk", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
