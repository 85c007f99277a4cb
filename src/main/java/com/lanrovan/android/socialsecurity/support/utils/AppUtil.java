/*
 * Reads one named string from the app's manifest meta-data, using the context held by SDKManager.
 */
package com.lanrovan.android.socialsecurity.support.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lanrovan.lib.common.sdk.SDKManager;

public class AppUtil {

    /**
     * The value of the app's manifest meta-data of that name; null when it has none.
     */
    public static String getMetaData(String name) {
        // Requires SDKManager to hold a context already; the lookup is made against this app's own
        // package name.
        Context context = SDKManager.getInstance().getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Bundle.getString also returns null when the value stored under the name is not a
            // String, such as a number or a boolean.
            return metaData == null ? null : metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
