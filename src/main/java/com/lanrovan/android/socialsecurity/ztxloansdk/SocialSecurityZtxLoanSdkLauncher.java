/*
 * Supplies the host with a lifecycle callback whose only active step is onStart, which hands the
 * application and the host info extractor and updater to the SocialSecurityZtxLoanSdkManager
 * singleton. onPostStart, onUserLogon and onUserLogout do nothing.
 */
package com.lanrovan.android.socialsecurity.ztxloansdk;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class SocialSecurityZtxLoanSdkLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        // A new callback object is returned on each call; all of them forward to the same manager
        // singleton.
        return new SocialSecurityLoanSDKHostLifecycleCallback();
    }

    private class SocialSecurityLoanSDKHostLifecycleCallback implements HostLifecycleCallback {

        @Override
        public void onStart(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
            //init SDKManager
            SocialSecurityZtxLoanSdkManager.getInstance().init(
                    application,
                    hostInfoExtractor,
                    hostInfoUpdater
            );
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
