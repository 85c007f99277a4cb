/*
 * Connectivity is checked through the context held by the SDKManager singleton, so both checks
 * need that context to be set first. The general check requires the active network to be both
 * available and connected. The wifi check scans every network the system reports and returns true
 * on the first connected wifi entry.
 */
package com.android.wacai.webview.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * 返回当前网络状态
 */
public abstract class WvNetUtil {


    public static boolean isNetworkAvailable() {

        return isNetworkAvailable(SDKManager.getInstance().getContext());
    }

    private static boolean isNetworkAvailable(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mgr == null) {
            return false;
        }
        NetworkInfo info = mgr.getActiveNetworkInfo();
        // A null active network means there is no connection at all, giving false.
        return (info != null && info.isAvailable() && info.isConnected());
    }


    /**
     * 判断wifi是否可用
     */
    public static boolean isWifiAvailable() {
        ConnectivityManager manager = (ConnectivityManager) SDKManager.getInstance().getContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] infos = manager.getAllNetworkInfo();
        if (infos == null || infos.length <= 0) {
            return false;
        }
        for (NetworkInfo info : infos) {
            if (info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }
}
