/*
 * Reads and writes string and boolean values in the private SharedPreferences file named
 * SocialConfigFile, reached through the Context held by the QualeDexSDKManager singleton. Each
 * method reopens that file by name, so all four share one store.
 */
package com.lanrovan.android.socialsecurity.homepage.data.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrovan.android.socialsecurity.homepage.QualeDexSDKManager;

public class StorageUtils {

    public static void saveString(String key, String value) {
        SharedPreferences profiles = QualeDexSDKManager.getInstance().getContext().
                getSharedPreferences("SocialConfigFile",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = profiles.edit();
        editor.putString(key, value);
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // following getString already sees the value.
        editor.apply();
    }

    public static void saveBoolean(String key, boolean value) {
        SharedPreferences profiles = QualeDexSDKManager.getInstance().getContext().
                getSharedPreferences("SocialConfigFile",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = profiles.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences profiles = QualeDexSDKManager.getInstance().getContext().
                getSharedPreferences("SocialConfigFile",
                        Context.MODE_PRIVATE);
        // Returns defValue when the key is absent.
        return profiles.getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        SharedPreferences profiles = QualeDexSDKManager.getInstance().getContext().
                getSharedPreferences("SocialConfigFile",
                        Context.MODE_PRIVATE);
        // Returns defValue, which may be null, when no string is stored under key.
        return profiles.getString(key, defValue);
    }
}
