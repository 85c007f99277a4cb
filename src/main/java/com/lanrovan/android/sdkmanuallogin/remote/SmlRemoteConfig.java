/*
 * Chooses the API base URL once, when the class is first loaded, from the SDK host info's
 * test-environment flag; getBaseUrl returns that stored value.
 */
package com.lanrovan.android.sdkmanuallogin.remote;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * 信用卡api接口的配置
 **/

public class SmlRemoteConfig {
    public static String baseUrl;

    static {
        if (SDKManager.getInstance().getHostInfoExtractor().isTestEnvironment()) {
            baseUrl = "http://web.test.example";
        } else {
            baseUrl = "https://api.prod.example";
        }
    }

    public static String getBaseUrl() {
        return baseUrl;
    }
}
