package com.lanrovan.android.creditbaseui.file;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept across runs, one preferences file per app.
 */
public class ACache {

    private static ACache sInstance;
    private final SharedPreferences preferences;

    private ACache(Context context) {
        preferences = context.getSharedPreferences("ACache", Context.MODE_PRIVATE);
    }

    public static synchronized ACache get(Context context) {
        if (sInstance == null) {
            sInstance = new ACache(context.getApplicationContext());
        }
        return sInstance;
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public Boolean getBoolean(String key, Boolean defaultValue) {
        return preferences.contains(key) ? Boolean.valueOf(preferences.getBoolean(key, false)) : defaultValue;
    }
}
