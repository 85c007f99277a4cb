package com.lanrovan.android.socialsecurity.easyloansdk.jsCallHandler;

import android.app.Activity;

import com.android.wacai.webview.IWacWebView;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;

import org.json.JSONObject;

/**
 * 页面返回: the web view goes back a page, or, on its first page, closes.
 */
public class NavigationGoBackJsCallHandler implements JsCallHandler {

    @Override
    public void handle(WacWebViewContext wacWebViewContext, JSONObject jsonObject, JsResponseCallback jsResponseCallback) {
        IWacWebView webView = wacWebViewContext.getWebView();
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        Activity activity = wacWebViewContext.getHost().getAndroidContext();
        if (activity != null) {
            activity.finish();
        }
    }
}
