/*
 * Collects device identifiers: a UUID kept in a hidden file on external storage, the Android ID,
 * the Wi-Fi MAC address and BSSID, a dump of the Build fields, and Build.SERIAL. Context comes
 * from the SDKManager singleton, not from a parameter. Most getters catch their own exceptions and
 * fall back to an empty string, and some return null, so callers must handle both.
 */
package com.lanrovan.socialsecurity.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.UUID;

public class AppDataUtils {

    /**
     * Computed once, when the class loads, from the external storage root; the serial file sits
     * directly in this folder.
     */
    private static final String androidDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android";

    /**
     * Returns the same value across calls by storing a random UUID on first use. If storage is not
     * mounted, the folder or file cannot be created, or reading fails, it returns an empty string.
     */
    public static String getSdCardSerialNumber() {
        try {
            if (!isSdCardMounted()) {
                return "";
            }
            File androidDir = new File(androidDirPath);
            // mkdirs runs only when the folder is missing; if creation fails, the method gives up
            // with an empty string.
            if (!androidDir.exists() && !androidDir.mkdirs()) {
                return "";
            }

            File snFile = new File(androidDirPath, ".SDCardSerialNumber");
            if (!snFile.exists()) {
                try {
                    if (!snFile.createNewFile()) {
                        return "";
                    }
                } catch (IOException e) {
                    return "";
                }
            }

            String sn = FileUtil.readString(snFile.getPath());
            // An empty file, such as one just created, gets a new UUID written to it, so later
            // calls read that UUID back instead of generating another.
            if (TextUtils.isEmpty(sn)) {
                sn = UUID.randomUUID().toString();
                FileUtil.writeBytes(sn.getBytes(), snFile);
            }
            return sn;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static boolean isSdCardMounted() {

        try {
            // Compares the state with the mounted value, ignoring case. Any other state, or an
            // exception, counts as not mounted.
            if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static String getAndroidId() {
        try {
            // Returns null only on this one API level; if the lookup throws, it returns an empty
            // string.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO) {
                return null;
            }
            Context context = SDKManager.getInstance().getContext();
            return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * @return return Mac address of this device
     */
    public static String getMacAddress() {
        try {
            Context context = SDKManager.getInstance().getContext();
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo mWifiInfo = wifiManager.getConnectionInfo();
            // The result is whatever WifiManager reports. If the manager or the connection info is
            // null, the exception is caught and an empty string is returned.
            return mWifiInfo.getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String getBssid() {
        try {
            Context context = SDKManager.getInstance().getContext();
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo mWifiInfo = wifiManager.getConnectionInfo();
            return mWifiInfo.getBSSID();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String getDeviceInfo() {
        try {
            return getBuildFieldsInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 反射方法，获取Build参数
     */
    public static String getBuildFieldsInfo() throws IllegalAccessException {
        // Writes every declared field of Build, private ones included through setAccessible, as
        // name:value; pairs, for example MODEL:X;BRAND:Y;. An access failure propagates to
        // getDeviceInfo, which turns it into null.
        Field[] fields = Build.class.getDeclaredFields();
        StringBuilder sb = new StringBuilder();
        for (Field field : fields) {
            field.setAccessible(true);
            sb.append(field.getName()).append(':').append(field.get(null)).append(';');
        }
        return sb.toString();
    }

    // Build.SERIAL 2.3 API
    public static String getSerialNumber() {
        try {
            // Build.SERIAL exists from API 9; older levels get an empty string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                return Build.SERIAL;
            }
        } catch (Exception e) {

        }
        return "";
    }

}
