package com.lanrovan.android.usersdksocialsecurity;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

/**
 * Starts the user SDK with the host: its link routes (login, re-login, refresh token) and pigeon
 * handlers are registered. The host's own ILoginRegisterCallback is handed in afterwards through
 * LrApplication.setCallback.
 */
public class UserCenterLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new HostLifecycleCallback() {
            @Override
            public void onStart(Application context, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
                LrApplication.setCallback(null);
            }

            @Override
            public void onPostStart(Application context) {
            }

            @Override
            public void onUserLogon() {
            }

            @Override
            public void onUserLogout() {
            }
        };
    }
}
