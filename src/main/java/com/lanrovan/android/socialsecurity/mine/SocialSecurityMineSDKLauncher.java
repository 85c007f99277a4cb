/*
 * Gives the host a lifecycle callback that starts the module's manager when the host starts, and
 * turns login and logout into device events with no payload; post-start does nothing.
 */
package com.lanrovan.android.socialsecurity.mine;

import android.app.Application;

import com.lanrovan.android.socialsecurity.mine.utils.DeviceEventUtil;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

/**
 * SDK Launcher
 */
public class SocialSecurityMineSDKLauncher implements SDKLauncher {
    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        // A fresh callback is made on each call; it keeps no state, so any instance behaves the
        // same.
        return new SocialSecurityServiceHostLifecycleCallback();
    }

    //生命周期管理
    private class SocialSecurityServiceHostLifecycleCallback implements HostLifecycleCallback {
        @Override
        public void onStart(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
            // Starting the manager stores the host objects and registers the pigeon handlers.
            SocialSecurityMineSDKManager.getInstance().start(application, hostInfoExtractor, hostInfoUpdater);
        }

        @Override
        public void onPostStart(Application application) {

        }

        @Override
        public void onUserLogon() {
            // Listeners must match these exact event names, LoginSuccessed and LogoutSuccessed.
            DeviceEventUtil.sendDeviceEvent("LoginSuccessed", null);
        }

        @Override
        public void onUserLogout() {
            DeviceEventUtil.sendDeviceEvent("LogoutSuccessed", null);
        }
    }

}
