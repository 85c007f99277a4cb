package com.lanrovan.android.socialsecurity.whtloansdk;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class SocialSecurityWhtLoanSdkLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new SocialSecurityLoanSDKHostLifecycleCallback();
    }

    /**
     * Only onStart does any work: it hands the host's application, extractor and updater to the
     * manager singleton. Logon, logout and post-start are ignored.
     */
    private class SocialSecurityLoanSDKHostLifecycleCallback implements HostLifecycleCallback {
        @Override
        public void onStart(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
            SocialSecurityWhtLoanSdkManager.getInstance().start(application, hostInfoExtractor, hostInfoUpdater);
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
