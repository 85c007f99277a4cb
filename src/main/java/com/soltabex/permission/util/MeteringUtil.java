package com.soltabex.permission.util;

import android.content.Context;

/**
 * How many times each scene has asked, kept in the app's preferences.
 */
public class MeteringUtil {

    private static final String PREFS = "soltabex_permission_metering";

    public static int getRequestCount(Context context, String scene) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(scene, 0);
    }

    public static void setRequestCount(Context context, String scene, int count) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(scene, count).apply();
    }
}
