package com.teldatro.wax.webview;

import com.android.wacai.webview.LifeCycleDispatcher;

import rx.Observable;
import rx.functions.Func1;

class FundWebController$2 implements Func1 {
    FundWebController controller;

    @Override
    public Object call(Object o) {
        return onWebViewCreate(o);
    }

    /**
     * The incoming value is ignored. Each emission is replaced by the dispatcher's WebView-create
     * stream for the controller's context.
     */
    public Observable onWebViewCreate(Object o) {
        return LifeCycleDispatcher.onWebViewCreate(this.controller.webViewContext);
    }
}
