package com.lanrovan.lib.common.sdk;

/**
 * A HostInfoUpdater that refreshes the token itself and reports the outcome.
 */
public interface HostInfoUpdater2 extends HostInfoUpdater {
    void refreshToken(int apiCode, String message, RefreshCallback callback);

    interface RefreshCallback {
        void onResult(int responseCode, String responseError);
    }
}
