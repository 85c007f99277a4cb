/*
 * Keeps string values in the private SharedPreferences file "SocialFile". Each call fetches the
 * context from SDKManager, so SDKManager must hold a context before either method runs.
 */
package com.lanrovan.android.socialsecurity.mine.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * 在 SocialFile 中存取字符串
 */
public class StorageUtils {

    /**
     * 存储字符串值
     */
    public static void saveValue(String key, String value) {
        Context context = SDKManager.getInstance().getContext();
        SharedPreferences prefs = context.getSharedPreferences(
                "SocialFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply writes to disk asynchronously, but the new value is visible to loadValue at once.
        editor.apply();
    }

    /**
     * 读取字符串值，没有时返回空串
     */
    public static String loadValue(String key) {
        Context context = SDKManager.getInstance().getContext();
        SharedPreferences prefs = context.getSharedPreferences(
                "SocialFile", 0);
        return prefs.getString(key, "");
    }
}
