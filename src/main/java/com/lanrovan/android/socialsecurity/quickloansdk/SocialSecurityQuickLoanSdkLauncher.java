/*
 * Gives the host a lifecycle callback whose start hook passes the application and the host
 * accessors to the quick-loan manager singleton. The other three hooks do nothing. Each call to
 * getHostLifecycleCallback builds a new callback object.
 */
package com.lanrovan.android.socialsecurity.quickloansdk;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class SocialSecurityQuickLoanSdkLauncher implements SDKLauncher {
    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new SocialSecurityLoanSDKHostLifecycleCallback();
    }

    private class SocialSecurityLoanSDKHostLifecycleCallback implements HostLifecycleCallback{
        @Override
        public void onStart(Application app, HostInfoExtractor extractor, HostInfoUpdater updater) {
            // Each onStart call runs init again and overwrites whatever the manager stored before.
            SocialSecurityQuickLoanSdkManager.getInstance().init(app, extractor, updater);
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
