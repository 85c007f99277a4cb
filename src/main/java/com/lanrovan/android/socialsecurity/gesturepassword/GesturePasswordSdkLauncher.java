/*
 * SDK entry point that ties gesture-password state to host lifecycle events.
 */
package com.lanrovan.android.socialsecurity.gesturepassword;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class GesturePasswordSdkLauncher implements SDKLauncher {
    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new SocialSecurityLoanSDKHostLifecycleCallback();
    }

    private class SocialSecurityLoanSDKHostLifecycleCallback implements HostLifecycleCallback {

        @Override
        public void onStart(Application app, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdator) {
            GesturePasswordSdkManager.getInstance().init(app, hostInfoExtractor, hostInfoUpdator);
        }

        @Override
        public void onPostStart(Application app) {

        }

        @Override
        public void onUserLogon() {
            GesturePasswordSdkManager.getInstance().setValidateGesture(true);
        }

        @Override
        public void onUserLogout() {
            // Resetting the count on logout means the next session starts with all five attempts
            // rather than an earlier lockout.
            GesturePasswordUtil.setVerifyErrorTimes(0);
        }
    }
}
