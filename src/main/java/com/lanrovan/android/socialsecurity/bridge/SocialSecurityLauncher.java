/*
 * Implements SDKLauncher by supplying a host lifecycle callback. Only onStart does work: it passes
 * the application and the host info extractor and updater to SocialSecurityManager's init.
 * onPostStart, onUserLogon and onUserLogout do nothing.
 */
package com.lanrovan.android.socialsecurity.bridge;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class SocialSecurityLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        // Each call creates a new callback instance.
        return new SocialSecurityHostLifecycleCallback();
    }

    /**
     * An inner, non-static class, so each callback holds a reference to the launcher that created
     * it.
     */
    private class SocialSecurityHostLifecycleCallback implements HostLifecycleCallback{

        @Override
        public void onStart(Application application, HostInfoExtractor hostExtractor, HostInfoUpdater hostUpdater) {
            // SocialSecurityManager setup is tied to the host's onStart, with the host's extractor
            // and updater passed through unchanged.
            SocialSecurityManager.getInstance().init(application, hostExtractor, hostUpdater);
        }

        @Override
        public void onPostStart(Application application) {
            // nothing to do here
        }

        @Override
        public void onUserLogon() {
            // nothing to do here
        }

        @Override
        public void onUserLogout() {
            // nothing to do here
        }
    }
}
