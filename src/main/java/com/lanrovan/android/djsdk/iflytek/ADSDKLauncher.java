/*
 * Plugs the ad SDK into the host's lifecycle: the callback it hands out initialises the ADMobGen
 * SDK when the host starts and does nothing for later lifecycle events.
 */
package com.lanrovan.android.djsdk.iflytek;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class ADSDKLauncher implements SDKLauncher {
    private class ADHostLifecycleCallback implements HostLifecycleCallback {

        @Override
        public void onStart(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
            // onStart is the only hook that does work; initSdk takes its app id from manifest
            // meta-data.
            AdMobSDKHelper.initSdk(application);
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

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        // A new callback is built on each call; it holds no state, so instances are
        // interchangeable.
        return new ADHostLifecycleCallback();
    }
}
