package com.lanrovan.sdk.bindcommon;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class BACSDKLauncher implements SDKLauncher {
    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        // Builds a new callback on each call. Each host lifecycle event forwards to the matching
        // BACSDK static method, so onStart must arrive first to fill in BACSDK's host objects.
        return new HostLifecycleCallback() {
            @Override
            public void onStart(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
                BACSDK.init(application, hostInfoExtractor, hostInfoUpdater);
            }

            @Override
            public void onPostStart(Application application) {
                BACSDK.postStart();
            }

            @Override
            public void onUserLogon() {
                BACSDK.onLogon();
            }

            @Override
            public void onUserLogout() {
                BACSDK.onLogout();
            }
        };
    }
}
