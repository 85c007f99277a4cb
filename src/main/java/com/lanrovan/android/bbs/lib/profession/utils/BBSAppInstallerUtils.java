package com.lanrovan.android.bbs.lib.profession.utils;

import android.content.pm.PackageManager;

import com.lanrovan.lib.common.sdk.SDKManager;

public class BBSAppInstallerUtils {

    public static boolean isAppInstalled(String packageName) {
        try {
            SDKManager.getInstance().getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
