package com.lanrovan.android.sfpp.remote;

import com.lanrovan.android.sfpp.SFPPSDKManager;

/**
 * The server of the face and ID card checks: the one set last, else the debug or release host.
 */
public class SFPPRemoteConfig {

    public static String DEBUG_HOST = "http://loan.dev.example";
    public static String RELEASE_HOST = "https://credit.corp.example";

    private static String sHost;

    public static void setHost(String host) {
        sHost = host;
    }

    public static String getHost() {
        if (sHost != null) {
            return sHost;
        }
        return SFPPSDKManager.isDebug ? DEBUG_HOST : RELEASE_HOST;
    }
}
