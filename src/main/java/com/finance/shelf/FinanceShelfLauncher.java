/*
 * SDK entry point that configures the shelf module when the host starts and announces account
 * changes. onStart sets up MMKV storage and the cache manager. It picks test or production hosts
 * for two sets of static API and web base URL fields and pushes three web view middlewares onto
 * the shared manager. Log-in and log-out send the same local broadcast, which uses the application
 * stored by onStart or onPostStart, so those calls must come after start.
 */
package com.finance.shelf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.wacai.webview.middleware.MiddlewareManager;
import com.finance.shelf.data.Constants;
import com.finance.shelf.data.net.ApiImp;
import com.finance.shelf.webview.bridge.GetImageByCameraMiddleware;
import com.finance.shelf.webview.bridge.GetLocationMiddleware;
import com.tencent.mmkv.MMKV;
import com.lanrovan.android.financelib.tools.CacheManager;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;

public class FinanceShelfLauncher implements HostLifecycleCallback, SDKLauncher {

    private Application application;

    private static boolean isProductionEnv() {
        // Reads the test flag from the SDKManager singleton's extractor, not from the extractor
        // passed to onStart.
        return !SDKManager.getInstance().getHostInfoExtractor().isTestEnv();
    }

    @Override
    public void onStart(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
        this.application = application;

        // MMKV must be initialised before any code reads or writes it, so this step comes first.
        MMKV.initialize(this.application);

        ApiImp.ApiHost = hostInfoExtractor.isTestEnv() ? "http://api-test.example" : "https://api.example";
        ApiImp.NodeApiHost = hostInfoExtractor.isTestEnv() ? "http://node-test.example" : "https://api.example";
        CacheManager.init(this.application);
        // Each onStart creates and pushes new middleware instances, including the pay success
        // tracker.
        MiddlewareManager.get().push(new FinancePaySuccessMiddleWare());
        MiddlewareManager.get().push(new GetImageByCameraMiddleware());
        MiddlewareManager.get().push(new GetLocationMiddleware());
        // Both Constants classes get the same pair of values: test hosts when the test flag is
        // set, production hosts otherwise.
        Constants.BaseUrl = isProductionEnv() ? "https://api.example/" : "http://web-test.example/";
        com.finance.shelf.shelf2.presentation.Constants.ApiHost = hostInfoExtractor.isTestEnv() ? "http://api-test.example" : "https://api.example";
        com.finance.shelf.shelf2.presentation.Constants.BaseUrl = isProductionEnv() ? "https://api.example/" : "http://web-test.example/";
    }

    @Override
    public void onPostStart(Application application) {
        this.application = application;
    }

    @Override
    public void onUserLogon() {
        // Log-in and log-out use one action string, so a receiver cannot tell from the intent
        // which of the two happened.
        LocalBroadcastManager.getInstance(this.application).sendBroadcast(new Intent("finance_shelf_account_status_changed"));
    }

    @Override
    public void onUserLogout() {
        LocalBroadcastManager.getInstance(this.application).sendBroadcast(new Intent("finance_shelf_account_status_changed"));
    }

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        // The launcher is its own lifecycle callback, so onUserLogon and onUserLogout are called
        // on this same instance.
        return this;
    }
}
