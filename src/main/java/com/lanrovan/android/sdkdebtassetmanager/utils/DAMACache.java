package com.lanrovan.android.sdkdebtassetmanager.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The debt manager's small key-value cache (refresh flags, import marks), kept in the app's
 * preferences; a value put with a save time in seconds reads as absent once that time is over.
 */
public class DAMACache {
    private static final String EXPIRE = "_expire_at";
    private static DAMACache instance;
    private final SharedPreferences preferences;

    private DAMACache(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("dam_acache", Context.MODE_PRIVATE);
    }

    public static synchronized DAMACache get(Context context) {
        if (instance == null) {
            instance = new DAMACache(context);
        }
        return instance;
    }

    public void put(String key, boolean value) {
        preferences.edit().putString(key, String.valueOf(value)).remove(key + EXPIRE).apply();
    }

    /** Puts a value that is kept for saveTime seconds. */
    public void put(String key, boolean value, int saveTime) {
        preferences.edit().putString(key, String.valueOf(value))
                .putLong(key + EXPIRE, System.currentTimeMillis() + saveTime * 1000L).apply();
    }

    /** The value as text, or null when absent or out of time. */
    public String getAsString(String key) {
        long expireAt = preferences.getLong(key + EXPIRE, 0);
        if (expireAt > 0 && expireAt < System.currentTimeMillis()) {
            remove(key);
            return null;
        }
        return preferences.getString(key, null);
    }

    public boolean getAsBoolean(String key, boolean defaultValue) {
        String value = getAsString(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    /** Removes the value. */
    public void remove(String key) {
        preferences.edit().remove(key).remove(key + EXPIRE).apply();
    }
}
