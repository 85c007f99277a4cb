/*
 * Hooks this module into the host's SDK lifecycle. The host gets a callback from
 * getHostLifecycleCallback, and only its onStart does any work: it hands the application, the
 * extractor and the updater to the manager singleton. The post-start, logon and logout hooks do
 * nothing.
 */
package com.lanrovan.android.socialsecurity.msjrloansdk;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class SocialSecurityMsjrLoanSdkLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        // A new callback object is built on every call, but it holds no state of its own, so any
        // instance behaves the same.
        return new SocialSecurityLoanSDKHostLifecycleCallback();
    }

    private class SocialSecurityLoanSDKHostLifecycleCallback implements HostLifecycleCallback {
        @Override
        public void onStart(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {

            SocialSecurityMsjrLoanSdkManager.getInstance().init(application, hostInfoExtractor, hostInfoUpdater);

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
