package com.lanrovan.android.socialsecurity.homepage;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

/**
 * Launcher of the home page SDK: hands the host's info to the manager (the app reloads the home
 * page itself on log in and out).
 */
public class QualeDexSDKLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new HostLifecycleCallback() {
            @Override
            public void onStart(Application application, HostInfoExtractor hostInfoExtractor,
                                HostInfoUpdater hostInfoUpdater) {
                QualeDexSDKManager.getInstance().start(application, hostInfoExtractor, hostInfoUpdater);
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
