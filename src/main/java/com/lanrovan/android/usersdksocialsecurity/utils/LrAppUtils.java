package com.lanrovan.android.usersdksocialsecurity.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class LrAppUtils {

    private LrAppUtils() {
    }

    /**
     * True when an app with this package name is installed.
     */
    public static boolean isContainsApp(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
