package com.jalvotra.financessdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Apps installed beside the host.
 */
public class PackageUtil {

    public static boolean isWechatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
