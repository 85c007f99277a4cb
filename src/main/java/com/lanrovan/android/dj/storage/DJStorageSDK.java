package com.lanrovan.android.dj.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * Small typed values kept across runs of the app, in one private preferences file of the host.
 */
public class DJStorageSDK {
    private static final String FILE = "dj_storage";

    private static SharedPreferences prefs() {
        return SDKManager.getInstance().getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /** False when nothing is kept under the key. */
    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    /** Null when nothing is kept under the key. */
    public static String get(String key) {
        return prefs().getString(key, null);
    }
}
