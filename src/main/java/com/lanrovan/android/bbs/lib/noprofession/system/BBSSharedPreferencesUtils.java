package com.lanrovan.android.bbs.lib.noprofession.system;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * Values live either in the forum's default preferences or in a preferences file named by the
 * caller (for example one per user, see getPrefsName).
 */
public class BBSSharedPreferencesUtils {

    private static final String DEFAULT_NAME = "bbs_preferences";

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getPreferences(String name) {
        return SDKManager.getInstance().getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getDefault() {
        return getPreferences(SDKManager.getInstance().getContext());
    }

    /**
     * The preferences file of one user, e.g. "bbs_cache_12" for uid 12.
     */
    public static String getPrefsName(long userId) {
        return "bbs_cache_" + userId;
    }

    public static String getSpName(long userId) {
        return getPrefsName(userId);
    }

    public static String getPreferenceName(long userId) {
        return getPrefsName(userId);
    }

    public static String getString(SharedPreferences preferences, String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static String getString(String name, String key, String defValue) {
        return getString(getPreferences(name), key, defValue);
    }

    public static String getString(String key, String defValue) {
        return getString(getDefault(), key, defValue);
    }

    public static void putString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void putString(String name, String key, String value) {
        putString(getPreferences(name), key, value);
    }

    public static void putString(String key, String value) {
        putString(getDefault(), key, value);
    }

    public static boolean getBoolean(SharedPreferences preferences, String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static boolean getBoolean(String name, String key, boolean defValue) {
        return getBoolean(getPreferences(name), key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getBoolean(getDefault(), key, defValue);
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void putBoolean(String name, String key, boolean value) {
        putBoolean(getPreferences(name), key, value);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean(getDefault(), key, value);
    }

    public static long getLong(SharedPreferences preferences, String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public static void putLong(SharedPreferences preferences, String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
