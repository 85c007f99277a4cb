package com.lanrovan.android.dijin.welfare;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

/**
 * The welfare SDK has nothing to set up at start: its pages are reached by its routes and take
 * the settings the host gives DJWelfareSdkManager.
 */
public class DJWelfareSdkLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new HostLifecycleCallback() {
            @Override
            public void onStart(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
            }

            @Override
            public void onPostStart(Application application) {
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
