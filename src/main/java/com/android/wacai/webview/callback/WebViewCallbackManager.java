package com.android.wacai.webview.callback;

import android.app.Activity;

import rx.Observable;

/**
 * Login and logout that a host app may do itself instead of through the router.
 */
public class WebViewCallbackManager {

    private static WebViewLoginCallback sLoginCallback;
    private static WebViewLogoutCallback sLogoutCallback;

    public static WebViewLoginCallback getWebViewLoginCallback() {
        return sLoginCallback;
    }

    public static WebViewLogoutCallback getWebViewLogoutCallback() {
        return sLogoutCallback;
    }

    public interface WebViewLoginCallback {
        Observable<Boolean> doLogin(Activity activity);
    }

    public interface WebViewLogoutCallback {
        Observable<Boolean> doLogout(Activity activity);
    }
}
