package com.lanrovan.android.socialsecurity.detail;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

/**
 * Launcher of the insurance detail SDK; it needs nothing at start, its config comes from the host.
 */
public class MelvaNiaSDKLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new HostLifecycleCallback() {
            @Override
            public void onStart(Application application, HostInfoExtractor hostInfoExtractor,
                                HostInfoUpdater hostInfoUpdater) {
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
