/*
 * Connects the SDK to the host app's lifecycle. The host asks for a HostLifecycleCallback, and
 * only its onStart does any work: it hands the application and the host info helpers to the SDK
 * manager singleton. The logon, logout and post-start hooks are left empty.
 */
package com.lanrovan.android.socialsecurity.easyloansdk;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class SocialSecurityEasyLoanSdkLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        // A new callback object is returned on every call, and as an inner class it holds a
        // reference to this launcher.
        return new SocialSecurityLoanSDKHostLifecycleCallback();
    }

    private class SocialSecurityLoanSDKHostLifecycleCallback implements HostLifecycleCallback {

        @Override
        public void onStart(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
            SocialSecurityEasyLoanSdkManager.getInstance().init(application, hostInfoExtractor, hostInfoUpdater);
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
