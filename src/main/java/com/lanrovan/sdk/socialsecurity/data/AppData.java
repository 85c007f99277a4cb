package com.lanrovan.sdk.socialsecurity.data;

import com.lanrovan.lib.common.sdk.SdkManager;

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
     * Takes a snapshot of SdkManager values at call time. getContext() must already be available,
     * or reading the package name fails.
     */
    public static AppData getAppData() {
        AppData appData = new AppData();
        appData.appVersion = SdkManager.getInstance().getAppVersion();
        appData.platform = SdkManager.getInstance().getPlatform();
        appData.deviceId = SdkManager.getInstance().getDeviceId();
        appData.marketCode = SdkManager.getInstance().getMarketCode();
        appData.packageName = SdkManager.getInstance().getContext().getPackageName();
        return appData;
    }
}
