/*
 * Takes a snapshot of app and device identity from the SDK manager at call time.
 */
package com.lanrovan.android.socialsecurity.bridge.data;

import com.lanrovan.lib.common.sdk.SDKManager;

public class AppData {
    String packageName;
    String appVersion;
    int platform;
    String deviceId;
    String marketCode;

    /**
     * SDKManager must already hold a context, or reading the package name fails. Each call builds
     * a fresh object.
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
