/*
 * Stores and reads string values in the private SharedPreferences file named SocialFile, using the
 * context held by SDKManager.
 */
package com.lanrovan.android.socialsecurity.bridge.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrovan.lib.common.sdk.SDKManager;

public class StorageUtils {
    public static void saveString(String key, String value) {

        SharedPreferences prefs =
                SDKManager.getInstance().getContext().getSharedPreferences("SocialFile",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply writes to disk in the background, while the new value is visible to getString at
        // once.
        editor.apply();
    }

    public static String getString(String key) {
        SharedPreferences prefs =
                SDKManager.getInstance().getContext().getSharedPreferences("SocialFile",
                        Context.MODE_PRIVATE);
        // A missing key reads as an empty string.
        return prefs.getString(key, "");
    }
}
