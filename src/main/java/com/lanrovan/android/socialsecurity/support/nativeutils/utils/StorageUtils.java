/*
 * Stores and reads string, long, boolean and string-set values in one private SharedPreferences
 * file named by PREFS_NAME, using the Context held by SDKManager. Each call looks the file up
 * again by name; the platform caches the instance, so all calls share one in-memory map. Writes
 * use apply(), which updates memory at once and writes to disk in the background, so a read
 * straight after a save sees the new value. Getters return the caller's default, or false, when a
 * key is absent.
 */
package com.lanrovan.android.socialsecurity.support.nativeutils.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.Set;

public class StorageUtils {

    /**
     * Changing this name points every method at a different file and leaves values stored under
     * the old one behind.
     */
    public final static String PREFS_NAME = "SocialConfigFile";


    private static Context getContext() {
        // Every method here depends on this returning a non-null Context.
        return SDKManager.getInstance().getContext();
    }

    /**
     * 保存String类型的数据
     */
    public static void saveStringProfile(String type, String profile) {
        SharedPreferences settings = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(type, profile);
        editor.apply();
    }

    /**
     * 保存Long类型的数据
     */
    public static void saveLongProfile(String type, long profile) {
        SharedPreferences settings = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(type, profile);
        editor.apply();
    }

    /**
     * 保存Boolean类型的数据
     */
    public static void saveBooleanProfile(String type, boolean profile) {
        SharedPreferences settings = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(type, profile);
        editor.apply();
    }

    /**
     * 保存String集合类型的数据
     */
    public static void saveStringSetProfile(String type, @Nullable Set<String> profile) {
        SharedPreferences settings = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // On SharedPreferences a null set removes the key, the same as remove().
        editor.putStringSet(type, profile);
        editor.apply();
    }


    /**
     * 获取Boolean类型的数据
     */
    public static boolean getBooleanProfile(String type) {
        SharedPreferences settings = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // An absent key reads as false.
        return settings.getBoolean(type, false);
    }

    /**
     * 获取Boolean类型的数据
     */
    public static boolean getBooleanProfile(String type, boolean value) {
        SharedPreferences settings = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(type, value);
    }

    /**
     * 获取String类型的数据
     */
    public static String getStringProfile(String type, String defaultValue) {
        SharedPreferences settings = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(type, defaultValue);
    }

    /**
     * 获取Long类型的数据
     */
    public static long getLongProfile(String type, long defaultValue) {
        SharedPreferences settings = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A key holding another type, such as one saved by saveStringProfile, throws
        // ClassCastException instead of returning the default.
        return settings.getLong(type, defaultValue);
    }

    /**
     * 删除历史记录
     */
    public static void removeHistory(String profile) {
        SharedPreferences settings = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // profile is the key to delete; an absent key changes nothing.
        editor.remove(profile);
        editor.apply();
    }

    /**
     * 清空历史记录
     */
    public static void clearHistory() {
        SharedPreferences settings = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Removes every key in this file, including ones other callers saved, not only history
        // entries.
        editor.clear();
        editor.apply();
    }

}
