package com.lanrovan.lib.common.sdk;

import android.content.Context;
import android.os.Environment;

/**
 * What the host tells the SDKs about its user and its environment, read on every call.
 * The default methods are the other names the SDKs read the same values by, and the values that
 * a host may keep or not (a host that keeps none answers null or false).
 */
public interface HostInfoExtractor {
    long getUserId();

    String getUserName();

    String getToken();

    String getRefreshToken();

    /** The test and debug builds of the host: the SDKs' debug flag. */
    boolean isTestEnvironment();

    boolean isLoggedIn();

    String getExtraInfo();

    String getExtraData();

    default boolean isLogin() {
        return isLoggedIn();
    }

    default boolean isTestEnv() {
        return isTestEnvironment();
    }

    default boolean isDebug() {
        return isTestEnvironment();
    }

    default boolean isDebugMode() {
        return isTestEnvironment();
    }

    default boolean isDevMode() {
        return isTestEnvironment();
    }

    default long getUid() {
        return getUserId();
    }

    default String getAccessToken() {
        return getToken();
    }

    default Context getContext() {
        return SDKManager.getInstance().getContext();
    }

    default boolean isSdCardWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    default String getUserUuid() {
        return null;
    }

    default String getThirdId() {
        return null;
    }

    default String getCardSerialNo() {
        return null;
    }

    default String getSignKey() {
        return null;
    }

    default String getSdcardId() {
        return null;
    }

    /** The push id of the host's session. */
    default String sessionReset() {
        return null;
    }

    default boolean isPayEnabled() {
        return false;
    }

    default boolean isGestureEnabled() {
        return false;
    }

    default boolean isSdkEnabled() {
        return true;
    }
}
