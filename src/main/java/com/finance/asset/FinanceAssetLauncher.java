package com.finance.asset;

import android.app.Application;

import com.finance.asset.data.net.ApiImp;
import com.finance.asset.presentation.viewmodel.AssetHeaderVM;
import com.finance.asset.utils.router.Router;
import com.lanrovan.android.financelib.tools.CacheManager;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

/**
 * Starts the asset module: its servers for the host's environment, the routes of its pages
 * (routes.json assets) and its cache. A logout forgets the user shown in the asset header.
 */
public class FinanceAssetLauncher implements HostLifecycleCallback, SDKLauncher {

    @Override
    public void onStart(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
        ApiImp.ApiHost = hostInfoExtractor.isTestEnv() ? "http://api-test.example" : "https://api.example";
        ApiImp.BaseUrl = hostInfoExtractor.isTestEnv() ? "http://web-test.example/" : "https://api.example/";
        Router.init(application);
        CacheManager.init(application);
    }

    @Override
    public void onPostStart(Application application) {
    }

    @Override
    public void onUserLogon() {
    }

    @Override
    public void onUserLogout() {
        AssetHeaderVM.avatarUrl = null;
        AssetHeaderVM.userName = null;
        AssetHeaderVM.userLevel = null;
    }

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return this;
    }
}
