package com.velvitro.android.protonhost;

import android.content.Context;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * The host config as the SDK reads it. Run inside the app (an SDK host), what the config leaves
 * unset is the app's own.
 */
public class HostConfig2 {

    private static HostConfig sConfig;

    public static void init(HostConfig config) {
        sConfig = config;
    }

    /**
     * Whether the SDK runs inside the app, which has set up its SDK manager.
     */
    public static boolean isSdkHost() {
        return SDKManager.getInstance().getContext() != null;
    }

    public static boolean isLanrovan() {
        return isSdkHost();
    }

    public static Context getContext() {
        return sConfig != null && sConfig.appContext != null ? sConfig.appContext : SDKManager.getInstance().getContext();
    }

    public static String getHostVersion() {
        return sConfig != null && sConfig.sdkVersion != null ? sConfig.sdkVersion : SDKManager.getInstance().getAppVersion();
    }

    public static int getPlatform() {
        return SDKManager.getInstance().getPlatform();
    }

    public static boolean isLoggedIn() {
        if (sConfig != null && sConfig.userProvider != null) {
            return sConfig.userProvider.isLoggedIn();
        }
        return SDKManager.getInstance().getHostInfo() != null && SDKManager.getInstance().getHostInfo().isLogin();
    }

    /**
     * The stored user changed; the user provider reads it afresh, so nothing is kept to update.
     */
    public static void notifyUserChanged() {
    }
}
