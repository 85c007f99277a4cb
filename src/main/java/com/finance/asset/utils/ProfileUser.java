package com.finance.asset.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * The user's settings of the finance pages (red dots, hidden amounts, closed ads).
 */
public class ProfileUser {

    private final SharedPreferences preferences;

    public ProfileUser(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("finance_profile_user", Context.MODE_PRIVATE);
    }

    public static ProfileUser getInstance() {
        return new ProfileUser(SDKManager.getInstance().getContext());
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }
}
