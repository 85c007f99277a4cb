package com.lanrovan.lib.common.sdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import com.lanrovan.lib.common.assist.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's side of every SDK: it keeps the application and the host's info, starts the SDK
 * launchers it is handed and tells them of the host's life. The platform, market code and app
 * credentials are read from the host manifest's meta-data (PLATFORM, MC, APP_KEY, APP_SECRET).
 */
public class SDKManager {
    private static final String TAG = "SDKManager";
    private static final SDKManager INSTANCE = new SDKManager();

    private Application application;
    private HostInfoExtractor extractor;
    private HostInfoUpdater updater;
    private boolean privacyAccepted;
    private String deviceId;
    private ErrorReporter errorReporter = new ErrorReporter();
    private final List<HostLifecycleCallback> callbacks = new ArrayList<>();
    private final List<String> packageNames = new ArrayList<>();

    public static SDKManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, HostInfoExtractor extractor, HostInfoUpdater updater) {
        this.application = application;
        this.extractor = extractor;
        this.updater = updater;
    }

    /** The device id is read only once the user has accepted the privacy agreement. */
    public void setPrivacyAccepted(boolean accepted) {
        privacyAccepted = accepted;
    }

    /**
     * Creates each launcher class of the list in its order, starts its callback, then tells every
     * started callback that the start is over. A launcher that fails is logged and left out.
     */
    public void startLaunchers(List<Class<? extends SDKLauncher>> launchers) {
        List<HostLifecycleCallback> started = new ArrayList<>();
        for (Class<? extends SDKLauncher> launcher : launchers) {
            try {
                HostLifecycleCallback callback = launcher.newInstance().getHostLifecycleCallback();
                if (callback == null) {
                    continue;
                }
                callback.onStart(application, extractor, updater);
                started.add(callback);
                if (launcher.getPackage() != null && !packageNames.contains(launcher.getPackage().getName())) {
                    packageNames.add(launcher.getPackage().getName());
                }
            } catch (Exception e) {
                Log.e(TAG, "start " + launcher.getName() + " failed", e);
            }
        }
        callbacks.addAll(started);
        for (HostLifecycleCallback callback : started) {
            callback.onPostStart(application);
        }
    }

    /** The host's user has logged on: every started SDK is told. */
    public void onLoginSuccess() {
        for (HostLifecycleCallback callback : new ArrayList<>(callbacks)) {
            callback.onUserLogon();
        }
    }

    /** The host's user has logged out: every started SDK is told. */
    public void onLogout() {
        for (HostLifecycleCallback callback : new ArrayList<>(callbacks)) {
            callback.onUserLogout();
        }
    }

    /** The packages of the started SDKs. */
    public List<String> getPackageNames() {
        return packageNames;
    }

    public Application getContext() {
        return application;
    }

    public HostInfoExtractor getHostInfoExtractor() {
        return extractor;
    }

    public HostInfoUpdater getHostInfoUpdater() {
        return updater;
    }

    public ErrorReporter getErrorReporter() {
        return errorReporter;
    }

    /** The other names the SDKs read the host info by. */
    public HostInfoExtractor getHostInfo() {
        return extractor;
    }

    public HostInfoExtractor getConfig() {
        return extractor;
    }

    public HostInfoExtractor getSdkConfig() {
        return extractor;
    }

    public HostInfoExtractor getHostConfig() {
        return extractor;
    }

    public HostInfoExtractor getAppConfig() {
        return extractor;
    }

    public HostInfoExtractor getUserConfig() {
        return extractor;
    }

    public HostInfoExtractor getUserProvider() {
        return extractor;
    }

    public HostInfoExtractor getUserManager() {
        return extractor;
    }

    public HostInfoExtractor getUserInfo() {
        return extractor;
    }

    public HostInfoExtractor getUserBridge() {
        return extractor;
    }

    public HostInfoExtractor getAccount() {
        return extractor;
    }

    public HostInfoExtractor getAccountManager() {
        return extractor;
    }

    public HostInfoExtractor getSession() {
        return extractor;
    }

    public HostInfoExtractor getTokenInfo() {
        return extractor;
    }

    public HostInfoExtractor getSdkContext() {
        return extractor;
    }

    public int getPlatform() {
        Bundle meta = metaData();
        return meta == null ? 0 : meta.getInt("PLATFORM");
    }

    public int getAppType() {
        return getPlatform();
    }

    public int getPlatformCode() {
        return getPlatform();
    }

    public int getAppPlatform() {
        return getPlatform();
    }

    public String getMarketCode() {
        return metaString("MC");
    }

    public String getMc() {
        return getMarketCode();
    }

    public String getMcCode() {
        return getMarketCode();
    }

    public String getMarkCode() {
        return getMarketCode();
    }

    public String getMarketChannel() {
        return getMarketCode();
    }

    public String getChannel() {
        return getMarketCode();
    }

    public String getChannelCode() {
        return getMarketCode();
    }

    public String getAppKey() {
        return metaString("APP_KEY");
    }

    public String getAppSecret() {
        return metaString("APP_SECRET");
    }

    public String getAppVersion() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getVersion() {
        return getAppVersion();
    }

    /** Keys kept per app version, so that a new version starts afresh. */
    public String getKeySuffix() {
        return getAppVersion();
    }

    public String getAppId() {
        return application.getPackageName();
    }

    /** The device's Android id, until a better id is set; empty before the privacy consent. */
    public String getDeviceId() {
        if (deviceId == null && privacyAccepted && application != null) {
            deviceId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId == null ? "" : deviceId;
    }

    public String getImei() {
        return getDeviceId();
    }

    /** Sets the device id once the phone's own id can be read. */
    public void setDeviceId(String deviceId) {
        if (deviceId != null && deviceId.length() > 0) {
            this.deviceId = deviceId;
        }
    }

    private String metaString(String name) {
        Bundle meta = metaData();
        Object value = meta == null ? null : meta.get(name);
        return value == null ? "" : String.valueOf(value);
    }

    private Bundle metaData() {
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
