/*
 * Connects the organization module to the host lifecycle. onStart hands the application and host
 * helpers to OrganizationSDKManager, which registers the module's pigeons, while the post-start,
 * logon and logout hooks do nothing.
 */
package com.lanrovan.gjj.organization;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

/**
 * 初始化：注册需要用的pigeon
 */
public class OrganizationSDKLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new HostLifecycleCallback() {
            @Override
            public void onStart(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {

                // Must run before anything reads OrganizationSDKManager.getApplication, which
                // returns null until then.
                OrganizationSDKManager.getInstance().init(application, hostInfoExtractor, hostInfoUpdater);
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
