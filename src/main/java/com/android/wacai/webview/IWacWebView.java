package com.android.wacai.webview;

import android.content.Context;
import android.view.View;
import android.webkit.ValueCallback;

import com.android.wacai.webview.bridge.IJsBridge;

import java.util.Map;

/**
 * The web view of the container, driven by its {@link IWebViewController}.
 */
public interface IWacWebView {

    View asView();

    Context getContext();

    void setController(IWebViewController controller);

    WacWebViewContext getWebViewContext();

    WebViewHost getHost();

    IJsBridge getJsBridge();

    PendingTaskManager pendingTaskManager();

    WacWebViewSetting getSetting();

    /**
     * Loads through the controller, so the url-load middleware may take it over.
     */
    void loadUrl(String url, Map<String, String> headers);

    /**
     * Loads straight into the web view.
     */
    void simpleLoadUrl(String url, Map<String, String> headers);

    void postUrl(String url, byte[] postData);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    void evalJavascript(String script, ValueCallback<String> callback);

    void evaluateJavascript(String script, ValueCallback<String> callback);

    void addJavascriptInterface(Object object, String name);

    /**
     * The url the host was opened with.
     */
    String getOriginalUrl();

    /**
     * The url of the page that started loading last.
     */
    String getStartUrl();

    /**
     * The url of the page that finished loading last.
     */
    String getCurrentUrl();

    String getTitle();

    boolean canGoBack();

    void goBack();

    void reload();

    void clearHistory();

    void destroy();

    void setWebViewScrollChangeListener(OnScrollChangeListener listener);

    interface OnScrollChangeListener {
        void onScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    interface WacWebViewSetting {
        void setDomStorageEnabled(boolean flag);

        void setJavaScriptEnabled(boolean flag);

        void setBuiltInZoomControls(boolean enabled);

        void setSupportZoom(boolean support);

        void setUseWideViewPort(boolean use);

        void setAppCacheEnabled(boolean flag);

        void setAppCachePath(String path);

        void setAllowFileAccess(boolean allow);

        void setDatabaseEnabled(boolean flag);

        void setTextZoom(int textZoom);

        void setGeolocationEnabled(boolean flag);

        void setGeolocationDatabasePath(String path);

        String getUserAgentString();

        void setUserAgentString(String ua);
    }
}
