package com.velvitro.android.proton.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppVersionUtils {
    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}
