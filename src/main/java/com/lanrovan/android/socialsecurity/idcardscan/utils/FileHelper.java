/*
 * Looks up the app's data directory through the scan SDK's Application and caches it, and reads a
 * whole file into one Base64 string with no line breaks. getDataDir keeps the first successful
 * lookup in a static field, so the package manager is queried again only until a lookup succeeds.
 */
package com.lanrovan.android.socialsecurity.idcardscan.utils;

import android.util.Base64;

import com.lanrovan.android.socialsecurity.idcardscan.SocialSecurityIDCardScanSdkManager;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 文件帮助类
 */
public class FileHelper {
    private static String cachedDataDir;

    /**
     * 取数据存储目录。
     *
     * @return 数据存储目录。
     */
    public static String getDataDir() {

        // A cached value is returned at once; the field stays null after a failure, so a later
        // call tries the lookup again.
        if (cachedDataDir != null) {
            return cachedDataDir;
        }

        try {
            cachedDataDir = SocialSecurityIDCardScanSdkManager.getInstance().getApplication().getPackageManager()
                    .getPackageInfo(SocialSecurityIDCardScanSdkManager.getInstance().getApplication().getPackageName(), 0).applicationInfo.dataDir;
            return cachedDataDir;
        } catch (Throwable ignored) {
            // Any Throwable from the lookup is swallowed and reported as null.
            return null;
        }
    }

    public static String getDataDirAfterInit() {
        SDKManager.getInstance().getHostInfoExtractor().isDebug();
        return getDataDir();
    }

    public static String encodeFileToBase64(String fileName) {
        InputStream is = null;
        try {
            is = new FileInputStream(new File(fileName));
        } catch (Exception e) {
            e.printStackTrace();
            // A file that cannot be opened gives null, not an empty string.
            return null;
        }
        byte[] tmp = new byte[8192];

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            for (int len = is.read(tmp); len != -1; len = is.read(tmp)) {
                os.write(tmp, 0, len);
            }
        } catch (Exception e) {
            // A read error stops the copy but still falls through, so the bytes gathered up to
            // that point are encoded.
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Base64.encodeToString(os.toByteArray(), Base64.NO_WRAP);
    }
}
