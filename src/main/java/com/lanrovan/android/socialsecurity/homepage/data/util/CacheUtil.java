package com.lanrovan.android.socialsecurity.homepage.data.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.lang.reflect.Type;

/**
 * The home page's last answers of the server, kept as JSON under a key until the user logs out.
 */
public class CacheUtil {

    private static SharedPreferences preferences() {
        return SDKManager.getInstance().getContext().getSharedPreferences("HomePageCache", Context.MODE_PRIVATE);
    }

    public static void saveObject(String key, Object value) {
        preferences().edit().putString(key, new Gson().toJson(value)).apply();
    }

    /**
     * Null when nothing is kept under the key or what is kept is not of the type.
     */
    public static <T> T loadObject(String key, Type type) {
        String json = preferences().getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static void clearAll() {
        preferences().edit().clear().apply();
    }
}
