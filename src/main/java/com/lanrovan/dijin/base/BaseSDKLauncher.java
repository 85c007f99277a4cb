package com.lanrovan.dijin.base;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class BaseSDKLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new HostLifecycleCallback() {
            @Override
            public void onStart(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
                BaseSDKManager.getInstance().init(application, hostInfoExtractor, hostInfoUpdater);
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
