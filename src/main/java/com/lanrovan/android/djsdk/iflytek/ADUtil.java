/*
 * Reads values from the application's manifest meta-data. It falls back to "" or 0 when the
 * package lookup throws NameNotFoundException.
 */
package com.lanrovan.android.djsdk.iflytek;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ADUtil {
    public static String getMetaDataString(Context context, String key) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Bundle.getString gives null for an absent key, so callers can get null as well as
            // the "" fallback.
            return appInfo.metaData.getString(key);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getMetaDataInt(Context context, String key) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Bundle.getInt gives 0 for an absent or non-int key, the same value as the failure
            // fallback, so 0 does not tell the cases apart.
            return appInfo.metaData.getInt(key);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
