/*
 * Gathers host addresses from HostConfig and app, device and environment details from SDKManager
 * into one object with public fields. getEnvironment builds a new snapshot on every call, so an
 * object already returned does not follow later changes. shandianyidaiDomain and teslaLoanDomain
 * come straight from HostConfig.
 */
package com.lanrovan.android.socialsecurity.support.reactnative.data;

import com.lanrovan.android.socialsecurity.support.mode.HostConfig;
import com.lanrovan.lib.common.sdk.SDKManager;

public class EnvironmentConfig {

    public String tesla;
    public String easyLoan;
    public String nodeActivity;
    public String insuranceSdk;
    public boolean debug;
    public String type;
    public String appVersion;
    public String deviceId;
    public String platform;
    public String marketCode;
    public String packageName;
    public String shandianyidaiDomain;
    public String teslaLoanDomain;

    public static EnvironmentConfig getEnvironment() {
        EnvironmentConfig config = new EnvironmentConfig();
        config.tesla = HostConfig.getHostTesla();
        config.easyLoan = HostConfig.getHostEasyLoan();
        config.nodeActivity = HostConfig.getHostInformation();
        config.insuranceSdk = HostConfig.getHostInsuranceSDK();
        config.shandianyidaiDomain = HostConfig.getShandianyidaiDomain();
        config.teslaLoanDomain = HostConfig.getTeslaLoanDomain();
        // debug mirrors the host extractor's test-environment flag.
        config.debug = SDKManager.getInstance().getHostInfoExtractor().isTestEnvironment();
        config.type = HostConfig.getEnvironmentType();
        config.appVersion = SDKManager.getInstance().getAppVersion();
        config.deviceId = SDKManager.getInstance().getDeviceId();
        config.marketCode = SDKManager.getInstance().getMarketCode();
        config.packageName = SDKManager.getInstance().getContext().getPackageName();
        // String.valueOf turns getPlatform's value into text, so this field is never null.
        config.platform = String.valueOf(SDKManager.getInstance().getPlatform());
        return config;
    }

}
