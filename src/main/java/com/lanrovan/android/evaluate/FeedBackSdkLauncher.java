/*
 * Connects the feedback SDK to the host's SDK lifecycle. The returned callback passes the
 * Application and host info objects to FeedbackSdkManager.init when the host starts, and does
 * nothing on logon, logout or post-start. Each call to getHostLifecycleCallback creates a new
 * callback.
 */
package com.lanrovan.android.evaluate;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class FeedBackSdkLauncher implements SDKLauncher {
    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new SocialSecurityLoanSDKHostLifecycleCallback();
    }

    private class SocialSecurityLoanSDKHostLifecycleCallback implements HostLifecycleCallback {

        @Override
        public void onStart(Application app, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
            FeedbackSdkManager.getInstance().init(app, hostInfoExtractor, hostInfoUpdater);
        }

        @Override
        public void onUserLogon() {

        }

        @Override
        public void onUserLogout() {

        }

        @Override
        public void onPostStart(Application application) {

        }
    }
}
