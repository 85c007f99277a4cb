package com.lanrovan.sdk.socialsecurity.data;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * appData数据bean
 */

public class AppData {
    String appVersion;
    int platform;
    String deviceId;
    String marketCode;
    String packageName;

    /**
     * Takes a snapshot of SDKManager values at call time. getContext() must already be available,
     * or reading the package name fails.
     */
    public static AppData getAppData() {
        AppData appData = new AppData();
        appData.appVersion = SDKManager.getInstance().getAppVersion();
        appData.platform = SDKManager.getInstance().getPlatform();
        appData.deviceId = SDKManager.getInstance().getDeviceId();
        appData.marketCode = SDKManager.getInstance().getMarketCode();
        appData.packageName = SDKManager.getInstance().getContext().getPackageName();
        return appData;
    }
}
