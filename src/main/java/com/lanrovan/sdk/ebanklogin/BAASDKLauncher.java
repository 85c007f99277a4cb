/*
 * Ties the SDK to the host lifecycle. onStart initialises BAASDK, loads data and clears the bind
 * loader status, and onPostStart then runs the startup cache checks. Logon and logout each clear
 * caches and refresh the bind loader.
 */
package com.lanrovan.sdk.ebanklogin;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.sdk.ebanklogin.loader.BAABindLoader;
import com.lanrovan.sdk.ebanklogin.utils.load.BAALoadUtils;

public class BAASDKLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new HostLifecycleCallback() {

            @Override
            public void onStart(Application app, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
                // init runs first so BAASDK's context and processors are set before the loads that
                // follow.
                BAASDK.init(app, hostInfoExtractor, hostInfoUpdater);
                BAALoadUtils.loadAll();
                LoadManager.getInstance().pinLoader(BAABindLoader.class).clearStatus();
            }

            @Override
            public void onPostStart(Application app) {
                BAASDK.runStartupTasks();
            }

            @Override
            public void onUserLogon() {
                BAASDK.handleUserLogon();
                // Data is reloaded after the cache clear has been scheduled.
                BAALoadUtils.loadAll();
                LoadManager.getInstance().pinLoader(BAABindLoader.class).clearStatus();
            }

            @Override
            public void onUserLogout() {
                BAASDK.handleUserLogout();
                // Logout resets the bind loader instead of only clearing its status.
                LoadManager.getInstance().pinLoader(BAABindLoader.class).reset();
            }
        };
    }
}
