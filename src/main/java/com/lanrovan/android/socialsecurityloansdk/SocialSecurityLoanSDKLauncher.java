/*
 * Plugs the loan SDK into the host's SDK launch mechanism. The host asks the launcher for a
 * lifecycle callback, and that callback's start hook passes the Application and the host info
 * reader and updater to the SDK manager singleton, where all setup runs.
 */
package com.lanrovan.android.socialsecurityloansdk;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class SocialSecurityLoanSDKLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        // Builds a fresh callback on each call. Because it is an inner class, each callback also
        // holds a reference to this launcher.
        return new SocialSecurityLoanSDKHostLifecycleCallback();
    }

    /**
     * All SDK setup happens in onStart. The other lifecycle hooks are intentionally empty.
     */
    private class SocialSecurityLoanSDKHostLifecycleCallback implements HostLifecycleCallback {

        @Override
        public void onStart(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
            SocialSecurityLoanSDKManager.getInstance().init(application, hostInfoExtractor, hostInfoUpdater);
        }

        @Override
        public void onPostStart(Application application) {
            // do nothing
        }

        @Override
        public void onUserLogon() {
            // do nothing
        }

        @Override
        public void onUserLogout() {
            // do nothing
        }
    }
}
