package com.lanrovan.android.bbs.lib.profession.config;

import android.os.Build;

import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers every forum API request carries: who the user is and which app and device ask.
 * They are read from the host on each call, so a new login is sent at once.
 */
public class BBSHeaderConfig {

    public static Map<String, String> getHeaders() {
        SDKManager manager = SDKManager.getInstance();
        Map<String, String> headers = new HashMap<>();
        put(headers, "X-Access-Token", manager.getHostInfo() == null ? null : manager.getHostInfo().getToken());
        put(headers, "X-Deviceid", manager.getDeviceId());
        put(headers, "X-Appver", manager.getAppVersion());
        put(headers, "X-Mc", manager.getMc());
        put(headers, "X-Md", Build.MODEL);
        put(headers, "X-Platform", String.valueOf(manager.getPlatform()));
        return headers;
    }

    /**
     * A value the host does not have is left out rather than sent empty.
     */
    private static void put(Map<String, String> headers, String name, String value) {
        if (value != null) {
            headers.put(name, value);
        }
    }
}
