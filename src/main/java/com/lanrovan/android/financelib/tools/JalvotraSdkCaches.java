package com.lanrovan.android.financelib.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * Counters and times kept per key; ints and longs are kept apart, so one key can hold a count
 * and a time.
 */
public class JalvotraSdkCaches {

    private static SharedPreferences store(String type) {
        return SDKManager.getInstance().getContext().getSharedPreferences("jalvotra_sdk_caches_" + type, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue) {
        return store("int").getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        store("int").edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return store("long").getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        store("long").edit().putLong(key, value).apply();
    }

    public static int get(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public static void put(String key, int value) {
        putInt(key, value);
    }

    public static void put(String key, long value) {
        putLong(key, value);
    }
}
