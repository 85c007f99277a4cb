package com.lanrovan.android.sdkdebtassetmanager.config;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * The hosts of the debt manager: the credit card API, its events, the server time and the
 * repayment page (whose parameters are appended right after its '?').
 */
public class DAMRemoteConfig {
    public static String baseUrl;

    static {
        // Chosen once, at class load, like the other credit card SDKs' hosts.
        if (SDKManager.getInstance().getHostInfoExtractor().isTestEnvironment()) {
            baseUrl = "http://web.test.example";
        } else {
            baseUrl = "https://api.prod.example";
        }
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getEventUrl() {
        return baseUrl + "/event/check";
    }

    public static String getServerTimeUrl() {
        return baseUrl + "/hibrid/now.jsp";
    }

    public static String getRepayUrl() {
        return baseUrl + "/basic-biz/repayment/index.htm?";
    }
}
