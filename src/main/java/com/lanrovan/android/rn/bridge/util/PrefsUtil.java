/*
 * Reads and writes strings and booleans in a single private SharedPreferences file named
 * bridge_prefs. Writes use apply(), so they reach disk in the background while a read right
 * afterwards already sees the new value.
 */
package com.lanrovan.android.rn.bridge.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
    private static final String FILE_NAME = "bridge_prefs";

    public final static String getString(Context context, String key) {
        // A missing key yields the empty-string default, never null.
        return  getSharePrefs(context).getString(key, "");
    }

    public final static boolean getBoolean(Context context, String key, boolean defValue) {
        return  getSharePrefs(context).getBoolean(key, defValue);
    }

    public final static void putString(Context context, String key, String value) {
        getSharePrefs(context).edit().putString(key, value).apply();
    }

    public final static void putBoolean(Context context, String key, boolean value) {
        getSharePrefs(context).edit().putBoolean(key, value).apply();
    }

    private static SharedPreferences getSharePrefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
