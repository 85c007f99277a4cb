package com.android.wacai.webview;

import android.content.Intent;

import com.android.wacai.webview.bridge.IJsBridge;

import java.util.Map;

/**
 * Runs a page's business: its host's life, its loads through the middleware chain and its bridge.
 */
public interface IWebViewController {

    void onHostCreate(WebViewHost host, String namespace, String url);

    void onHostResume(WebViewHost host);

    void onHostPause(WebViewHost host);

    void onHostDestroy(WebViewHost host);

    void onHostResult(int requestCode, int resultCode, Intent data);

    void loadUrl(String url, Map<String, String> header);

    /**
     * @return true when the controller took the finished page over
     */
    boolean onPageFinished(IWacWebView webView, String url);

    PendingTaskManager pendingTaskManager();

    void addHeader(String key, String value);

    void addHeaders(Map<String, String> headers);

    Map<String, String> getHeaders();

    String getOriginalUrl();

    String getCurrentUrl();

    WebViewHost getHost();

    WacWebViewContext getWebViewContext();

    IJsBridge getJsBridge();

    void onDetachedFromWindow();
}
