/*
 * Stores and reads strings by key in the private shared-preferences file "SocialFile", using the
 * context held by SDKManager.
 */
package com.lanrovan.android.socialsecurity.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrovan.lib.common.sdk.SDKManager;

public class StorageUtils {

    public static void saveString(String name, String data) {
        SharedPreferences sp = SDKManager.getInstance().getContext().getSharedPreferences("SocialFile",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(name, data);
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    public static String getString(String name) {
        SharedPreferences sp = SDKManager.getInstance().getContext().getSharedPreferences("SocialFile",
                Context.MODE_PRIVATE);
        // A missing key yields an empty string, not null.
        return sp.getString(name, "");
    }
}
