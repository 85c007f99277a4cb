/*
 * Resolves the app's private data directory from its PackageInfo, caches it in a static field, and
 * builds an "image" subfolder inside it.
 */
package com.lanrovan.android.socialsecurity.support.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lanrovan.android.socialsecurity.support.SocialSecuritySupportSDKManager;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.File;

/**
 * 文件帮助类
 *
 */
public class FileHelper {

    private static String cachedDataPath;


    /**
     * 程序私有目录
     */
    public static String getDataPath() {
        // Only a successful lookup is cached; after a failure, each call tries again.
        if (cachedDataPath != null) {
            return cachedDataPath;
        }

        //找不到, 从PackageInfo获取
        try {
            PackageManager pm = SocialSecuritySupportSDKManager.getInstance().getContext().getPackageManager();
            String strPackName = SocialSecuritySupportSDKManager.getInstance().getContext().getPackageName();
            PackageInfo packageInfo = pm.getPackageInfo(strPackName, 0);
            cachedDataPath = packageInfo.applicationInfo.dataDir;
            return cachedDataPath;
        } catch (Throwable e) {
            // Catching Throwable also covers a missing context, and the method then returns null.
            LogUtil.error("getDataPath", e);

        }
        return null;
    }
    /**
     * 文件保存路径
     *
     */
    public static String getDataDir() {
        String dir = null;

        if (SDKManager.getInstance().getConfig().isSdCardWritable()) {

                dir = getDataPath() ;


        } else {
            dir = getDataPath() ;
        }

        return dir;
    }

    /**
     * The folder images are saved in, made where missing.
     */
    public static String getImageSrc() {
        // If getDataDir returns null, the File constructor treats the parent as absent, giving a
        // relative "image" folder resolved against the process working directory.
        File dir = new File(getDataDir(), "image");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }



}
