package com.lanrovan.android.sdkcreditocr.remote;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * remote base url config.
 */
public class SmlRemoteConfig {

    /** A host that replaces the ones below, for a local server; null keeps them. */
    public static String hostOverride;

    public static String getBaseUrl(){
        if (hostOverride != null) {
            return hostOverride;
        }
        // Checked on every call, so the URL follows the host's current test or release setting.
        if(SDKManager.getInstance().getHostInfo().isTestEnv()) {
            //test url.
            return "http://web.credit-manager.test.example";
        }else {
            //release url.
            return "https://credit.example";
        }
    }

}
