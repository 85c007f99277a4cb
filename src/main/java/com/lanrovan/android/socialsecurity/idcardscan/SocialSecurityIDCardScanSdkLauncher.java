/*
 * Connects the ID card scan SDK to the host's lifecycle. The host gets a callback from
 * getHostLifecycleCallback, and its onStart passes the application and the host info objects to
 * the shared manager, which then activates the recognition service. The post-start, logon and
 * logout hooks do nothing.
 */
package com.lanrovan.android.socialsecurity.idcardscan;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class SocialSecurityIDCardScanSdkLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        // Each call returns a new callback instance, but every instance forwards to the same
        // manager singleton.
        return new SocialSecurityLoanSDKHostLifecycleCallback();
    }

    private class SocialSecurityLoanSDKHostLifecycleCallback implements HostLifecycleCallback {

        @Override
        public void onStart(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
            //init sdk manager with application, hostInfoExtractor, hostInfoUpdater
            SocialSecurityIDCardScanSdkManager.getInstance().init(application,hostInfoExtractor,hostInfoUpdater);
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
    }
}
