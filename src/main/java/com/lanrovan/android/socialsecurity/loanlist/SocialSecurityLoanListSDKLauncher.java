/*
 * Connects the loan-list SDK to the host's lifecycle. The host asks for a callback object, and
 * when it calls onStart, the SDK manager is initialised with the application and the host
 * accessors. Login, logout and post-start events are accepted but do nothing.
 */
package com.lanrovan.android.socialsecurity.loanlist;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class SocialSecurityLoanListSDKLauncher implements SDKLauncher {


    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        // Each call creates a new callback instance.
        return new SocialSecurityLoanListHostLifecycleCallback();
    }


    private class SocialSecurityLoanListHostLifecycleCallback implements HostLifecycleCallback {


        @Override
        public void onStart(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
            SocialSecurityLoanListSDKManager.getInstance().init(application, hostInfoExtractor, hostInfoUpdater);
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
