package com.lanrovan.sdk.ebanklogin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Small values of the e-bank login kept across runs (saved passwords, flags, timestamps), one
 * preferences file. A value put with a save time (seconds) reads as absent once that has passed.
 */
public class BAAACache {

    private static final String DEADLINE = "#deadline";
    private static BAAACache instance;
    private final SharedPreferences preferences;

    private BAAACache(Context context) {
        preferences = context.getSharedPreferences("baa_acache", Context.MODE_PRIVATE);
    }

    public static synchronized BAAACache get(Context context) {
        if (instance == null) {
            instance = new BAAACache(context.getApplicationContext());
        }
        return instance;
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).remove(key + DEADLINE).apply();
    }

    public void put(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, JSONObject value) {
        put(key, value.toString());
    }

    public void put(String key, boolean value, int saveTime) {
        preferences.edit().putString(key, String.valueOf(value))
                .putLong(key + DEADLINE, System.currentTimeMillis() + saveTime * 1000L).apply();
    }

    public String getString(String key) {
        long deadline = preferences.getLong(key + DEADLINE, 0);
        if (deadline > 0 && System.currentTimeMillis() > deadline) {
            preferences.edit().remove(key).remove(key + DEADLINE).apply();
            return null;
        }
        return preferences.getString(key, null);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = getString(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    /**
     * 0 when nothing is kept under the key.
     */
    public int getInt(String key) {
        try {
            return Integer.parseInt(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public JSONObject getJSONObject(String key) {
        String value = getString(key);
        try {
            return value == null ? null : new JSONObject(value);
        } catch (JSONException e) {
            return null;
        }
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
