package com.velvitro.android.proton.util;

import com.android.wacai.webview.utils.WvNetUtil;

public class NetworkUtils {
    public static boolean isWifi() {
        return WvNetUtil.isWifiAvailable();
    }
}
