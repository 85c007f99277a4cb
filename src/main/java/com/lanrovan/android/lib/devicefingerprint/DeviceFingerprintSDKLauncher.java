/*
 * Plugs the device fingerprint module into the host's SDK lifecycle. Of the four callbacks, only
 * onUserLogon does anything: it forwards to the shared DeviceFingerprintCollector instance. Start,
 * post-start and logout are empty. Each getHostLifecycleCallback call returns a new callback
 * object.
 */
package com.lanrovan.android.lib.devicefingerprint;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

/**
 * 实现SDKLauncher接口，声明回调定义。
 */

public class DeviceFingerprintSDKLauncher implements SDKLauncher {
    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new HostLifecycleCallback() {
            @Override
            public void onStart(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {

            }

            @Override
            public void onPostStart(Application application) {

            }

            @Override
            public void onUserLogon() {
                DeviceFingerprintCollector.getInstance().onUserLogon();
            }

            @Override
            public void onUserLogout() {

            }
        };
    }
}
