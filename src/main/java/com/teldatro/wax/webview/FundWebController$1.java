package com.teldatro.wax.webview;

import com.android.wacai.webview.ProxyPage;
import com.android.wacai.webview.app.nav.INavBarBatchApplyable;
import com.android.wacai.webview.helper.SimpleSubscriber;
import com.lanrovan.lib.common.assist.Log;

class FundWebController$1 extends SimpleSubscriber {
    FundWebController controller;

    @Override
    public void onError(Throwable e) {
        Log.error("Controller", "onWebViewCreate error", e);
    }

    @Override
    public void onNext(Object o) {
        // The nav bar's batched settings are applied only when it supports batch apply.
        if (this.controller.host.getNavBar() instanceof INavBarBatchApplyable) {
            ((INavBarBatchApplyable) this.controller.host.getNavBar()).onBatchApply();
        }
        // While login is pending, the proxy page is not loaded here; the resume task loads it
        // after a successful login.
        if (!this.controller.loginPending) {
            ProxyPage.load(this.controller.webView);
        }
    }
}
