/*
 * Gives the host a lifecycle callback for the support module in which only onStart acts. It hands
 * the application and the host accessors to the support manager singleton, which also sets logging
 * and HostConfig's mode from the host's test-environment flag. A new callback is built on each
 * getHostLifecycleCallback call.
 */
package com.lanrovan.android.socialsecurity.support;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class SocialSecuritySupportSDKLauncher implements SDKLauncher {
    /**
     * Holds this class's fully qualified name as a literal, so renaming or moving the class does
     * not change it.
     */
    private static final String LAUNCHER_CLASS_NAME = "com.lanrovan.android.socialsecurity.support.SocialSecuritySupportSDKLauncher";

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new SocialSecurityServiceHostLifecycleCallback();
    }

    private class SocialSecurityServiceHostLifecycleCallback implements HostLifecycleCallback {
        @Override
        public void onStart(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
            // The manager's init also sets Log.debug and HostConfig's dev mode, so it must run before
            // HostConfig is read.
            SocialSecuritySupportSDKManager.getInstance().init(application, hostInfoExtractor, hostInfoUpdater);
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
