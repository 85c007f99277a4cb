/*
 * Stores and reads values in one private SharedPreferences file, using Gson to turn objects into
 * JSON strings and back. The context comes from the shared SDK manager, so that manager must be
 * set up before any call.
 */
package com.lanrovan.android.miragetank;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrovan.lib.common.sdk.SDKManager;

public class MirageTankUtils {

    /**
     * apply writes to disk in the background, but the in-memory preferences change at once, so an
     * immediate getString sees the new value.
     */
    protected static void saveString(String key, String value) {
        SharedPreferences.Editor editor = SDKManager.getInstance().getContext().getSharedPreferences("MIRAGE_TANK_KEY", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    protected static String getString(String key, String defalut) {
        return SDKManager.getInstance().getContext().getSharedPreferences("MIRAGE_TANK_KEY", Context.MODE_PRIVATE).getString(key, defalut);
    }

    protected static void saveObject(String key, Object object) {
        saveString(key, new Gson().toJson(object));
    }

    /**
     * Returns null for a missing or empty entry. Otherwise Gson parses the stored JSON into the
     * given class.
     */
    protected static <T> T getObject(String key, Class<T> clazz) {
        T object = null;
        String json = getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return object;
        }

        return new Gson().fromJson(json, clazz);
    }

}
