/*
 * Wraps one private SharedPreferences file named "wersdk", reached through the SDK context. Values
 * are strings. An optional expiry is stored beside a value as an absolute epoch-millisecond long,
 * under the key plus a fixed suffix, and getWithExpiry checks it on read; an expiry of 0 means no
 * time limit. Every write goes through apply, so it is committed asynchronously.
 */
package com.lanrovan.android.sdkemaillogin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrovan.lib.common.sdk.SDKManager;

public class ErDataSaveUtils {

    //不带有效时间的数据保存
    public static void save(String key, String value) {
        SharedPreferences.Editor editor = SDKManager.getInstance().getContext().getSharedPreferences("wersdk", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();

    }

    //带有效时间的数据保存
    public static void saveWithExpiry(String key, String value, long time) {
        SharedPreferences.Editor editor = SDKManager.getInstance().getContext().getSharedPreferences("wersdk", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // time is in seconds: saveWithExpiry(k, v, 60) stores now plus 60000 ms.
        editor.putLong(key + "TTTIIIMMMEEE", System.currentTimeMillis() + (time * 1000));
        editor.apply();
    }

    public static void remove(String key) {
        SharedPreferences.Editor editor = SDKManager.getInstance().getContext().getSharedPreferences("wersdk", Context.MODE_PRIVATE).edit();
        // Blanks the entry instead of deleting it: the value becomes an empty string and the
        // expiry 0. Later reads therefore return "" rather than defaultValue, with no time limit.
        editor.putString(key, "");
        editor.putLong(key + "TTTIIIMMMEEE", 0);
        editor.apply();
    }


    public static String getWithExpiry(String key, String defaultValue) {
        SharedPreferences pref = SDKManager.getInstance().getContext().getSharedPreferences("wersdk", Context.MODE_PRIVATE);
        // An expiry of 0 covers keys written by save() as well as keys never stored. Both return
        // the stored value, or defaultValue if absent, without any time check.
        if (pref.getLong(key + "TTTIIIMMMEEE", 0) == 0) {//0的时候不做时间控制了
            return pref.getString(key, defaultValue);
        } else if (System.currentTimeMillis() < pref.getLong(key + "TTTIIIMMMEEE", 0)) {
            return pref.getString(key, defaultValue);
        } else {
            // An expired entry is blanked and defaultValue is returned. The next read then takes
            // the 0 branch and yields "", not defaultValue.
            remove(key);
            //过期
            return defaultValue;
        }
    }


    public static void clear() {
        SharedPreferences.Editor editor = SDKManager.getInstance().getContext().getSharedPreferences("wersdk", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }
}
