package com.lanrovan.android.sdkmanuallogin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * Values the manual card SDK keeps between starts.
 */
public class SmlLocalStorage {

    private static final SmlLocalStorage instance = new SmlLocalStorage();

    public static SmlLocalStorage getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return SDKManager.getInstance().getContext().getSharedPreferences("sdk_manual_login", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }
}
