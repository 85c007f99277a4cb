/*
 * A Func0 that binds an ErrorPageMiddleWare and a WacWebViewContext. When called, it hands both to
 * ErrorPageMiddleWare._lambda$onWebViewCreate$0.
 */
package com.android.wacai.webview.option.webview;

import com.android.wacai.webview.WacWebViewContext;

import rx.functions.Func0;

final class ErrorPageMiddleWareCreateFunc implements Func0 {

    private final ErrorPage.ErrorPageMiddleWare middleWare;
    private final WacWebViewContext context;

    private ErrorPageMiddleWareCreateFunc(ErrorPage.ErrorPageMiddleWare middleWare, WacWebViewContext context) {
        this.middleWare = middleWare;
        this.context = context;
    }

    public static Func0 create(ErrorPage.ErrorPageMiddleWare middleWare, WacWebViewContext context){
        return new ErrorPageMiddleWareCreateFunc(middleWare, context);
    }

    @Override
    public Object call() {
        // The result is returned untyped, as the raw Func0 requires.
        return ErrorPage.ErrorPageMiddleWare._lambda$onWebViewCreate$0(middleWare, context);
    }
}
