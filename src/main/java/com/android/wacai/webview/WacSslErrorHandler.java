package com.android.wacai.webview;

import android.webkit.SslErrorHandler;

/**
 * Goes on with or stops a load whose certificate failed.
 */
public class WacSslErrorHandler {

    private final SslErrorHandler mHandler;

    public WacSslErrorHandler(SslErrorHandler handler) {
        mHandler = handler;
    }

    public void proceed() {
        mHandler.proceed();
    }

    public void cancel() {
        mHandler.cancel();
    }
}
