package com.android.wacai.webview;

import java.lang.ref.WeakReference;

/**
 * The web view of the host on top, as the controller marks it on resume.
 */
public class CurrentWebView {

    private static final CurrentWebView INSTANCE = new CurrentWebView();

    private WeakReference<IWacWebView> mWebView = new WeakReference<>(null);

    public static CurrentWebView getInstance() {
        return INSTANCE;
    }

    public IWacWebView getCurrentWebView() {
        return mWebView.get();
    }

    public void setCurrentWebView(IWacWebView webView) {
        mWebView = new WeakReference<>(webView);
    }
}
