package com.lanrovan.android.rn.bridge.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanrovan.android.rn.bridge.ReactBridgeSDK;

public class NetUtils {

    /**
     * Whether the active network is a connected Wi-Fi.
     */
    public static boolean isWifiAvailable() {
        ConnectivityManager manager = (ConnectivityManager) ReactBridgeSDK.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
