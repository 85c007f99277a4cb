package com.lanrovan.android.socialsecurity.login;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

/**
 * Launcher of social-security-login. The login itself is the user center's, so the host's life
 * needs nothing of this module.
 */
public class TorvoTorSdkLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new HostLifecycleCallback() {
            @Override
            public void onStart(Application context, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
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
