package com.lanrovan.lib.common.sdk;

/**
 * Lets an SDK tell the host of an API error it cannot handle itself (an expired token above all).
 */
public interface HostInfoUpdater {
    void onApiError(int apiCode, String message);

    void onError(Throwable throwable);

    /** Other names the SDKs use for a failed token: each is an API error for the host. */
    default void onTokenFailed(int apiCode, String message) {
        onApiError(apiCode, message);
    }

    default void notifyTokenInvalid(int apiCode, String message) {
        onApiError(apiCode, message);
    }

    default void update(int apiCode, String message) {
        onApiError(apiCode, message);
    }
}
