/*
 * Reads and writes strings, ints and booleans in one private SharedPreferences file,
 * SocialFileActivate, which is opened through SDKManager's context on each call. The
 * activate-config pair wraps the string accessors under a fixed key. Writes use apply, so they
 * update memory at once and reach disk in the background. Reads return an empty string for a
 * missing string, 0 for a missing int, and the caller's default for a missing boolean.
 */
package com.lanrovan.socialsecurity.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrovan.lib.common.sdk.SDKManager;

public class StorageUtils {

    private static final String NAME = "SocialFileActivate";
    private static final String KEY_ACTIVATE_CONFIG = "activate_config";

    public static void saveActivateConfig(String activateConfigStr) {
        // A null value is ignored, so an earlier saved config is kept rather than cleared.
        if (activateConfigStr == null) {
            return;
        }
        putString(KEY_ACTIVATE_CONFIG, activateConfigStr);
    }

    public static String getActivateConfig() {
        // Returns an empty string, not null, when nothing was ever saved, so callers should test
        // for emptiness.
        return getString(KEY_ACTIVATE_CONFIG);
    }

    public static void putString(String key, String string) {
        SharedPreferences storage = SDKManager.getInstance().getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = storage.edit();
        editor.putString(key, string);
        editor.apply();
    }

    public static String getString(String key) {
        SharedPreferences storage = SDKManager.getInstance().getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return storage.getString(key, "");
    }

    public static void putInt(String key, int val) {
        SharedPreferences storage = SDKManager.getInstance().getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = storage.edit();
        editor.putInt(key, val);
        editor.apply();
    }

    public static int getInt(String key) {
        SharedPreferences storage = SDKManager.getInstance().getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // A stored 0 and a missing key both read as 0, so callers cannot tell them apart.
        return storage.getInt(key, 0);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences storage = SDKManager.getInstance().getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return storage.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences storage = SDKManager.getInstance().getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = storage.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

}
