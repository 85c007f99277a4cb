/*
 * SDK lifecycle hooks for this module. On start it stores the Application and pushes
 * FundWebViewActiveMiddleWare onto the web view middleware chain. On user logout it sends the
 * local broadcast that FundWaxFragment listens for. Login needs no action, and the launcher
 * returns itself as its lifecycle callback.
 */
package com.teldatro.wax;

import android.app.Application;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.wacai.webview.middleware.MiddlewareManager;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class FundWaxLauncher implements HostLifecycleCallback, SDKLauncher {
    private Application application;
    @Override
    public void onStart(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
        this.application = application;
        MiddlewareManager.get().push(new FundWebViewActiveMiddleWare());
    }

    @Override
    public void onPostStart(Application application) {
        this.application = application;
    }

    @Override
    public void onUserLogon() {

    }

    @Override
    public void onUserLogout() {
        // Uses the application stored by onStart or onPostStart; LocalBroadcastManager delivers
        // only within this process.
        LocalBroadcastManager.getInstance(application).sendBroadcast(new Intent("fund_asset_user_logout"));
    }

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return this;
    }
}
