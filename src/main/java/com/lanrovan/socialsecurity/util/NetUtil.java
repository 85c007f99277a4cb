/*
 * Reports whether the device has an active network that is both available and connected, using the
 * context held by SDKManager.
 */
package com.lanrovan.socialsecurity.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * 社保网络工具类
 */

public class NetUtil {

    /**
     * 检测网络是否可用
     *
     * @return boolean
     */
    public static boolean isNetworkAvailable() {

        ConnectivityManager manager = (ConnectivityManager) SDKManager.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service, or no active network, yields false.
        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();

            if (info != null && info.isAvailable()
                    && info.isConnected()) {
                return true;
            }
        }
        return false;
    }
}
