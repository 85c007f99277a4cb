package com.android.wacai.webview.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.wacai.webview.IWacWebView;
import com.android.wacai.webview.IWebViewController;
import com.android.wacai.webview.LifeCycleDispatcher;
import com.android.wacai.webview.PendingTaskManager;
import com.android.wacai.webview.SSlErrorWhiteListManager;
import com.android.wacai.webview.WacJsResult;
import com.android.wacai.webview.WacSslErrorHandler;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.WebViewHost;
import com.android.wacai.webview.bridge.IJsBridge;
import com.android.wacai.webview.exception.WebError;

import java.util.HashMap;
import java.util.Map;

/**
 * The system web view under the controller: its loads, page events and dialogs go to the
 * controller and the middleware chain.
 */
public class PlanckWebView extends WebView implements IWacWebView {

    private IWebViewController mController;
    private final WacWebViewSetting mSetting = new Setting(getSettings());
    private String mStartUrl;
    private WebError mError;
    private IWacWebView.OnScrollChangeListener mScrollChangeListener;

    public PlanckWebView(Context context) {
        super(context);
        setWebViewClient(new Client());
        setWebChromeClient(new ChromeClient());
    }

    @Override
    public View asView() {
        return this;
    }

    @Override
    public void setController(IWebViewController controller) {
        mController = controller;
    }

    @Override
    public WacWebViewContext getWebViewContext() {
        return mController.getWebViewContext();
    }

    @Override
    public WebViewHost getHost() {
        return mController.getHost();
    }

    @Override
    public IJsBridge getJsBridge() {
        return mController.getJsBridge();
    }

    @Override
    public PendingTaskManager pendingTaskManager() {
        return mController.pendingTaskManager();
    }

    @Override
    public WacWebViewSetting getSetting() {
        return mSetting;
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers) {
        mController.loadUrl(url, headers);
    }

    /**
     * Sends the controller's headers with every load, the given ones on top.
     */
    @Override
    public void simpleLoadUrl(String url, Map<String, String> headers) {
        Map<String, String> all = new HashMap<>();
        if (mController != null && mController.getHeaders() != null) {
            all.putAll(mController.getHeaders());
        }
        if (headers != null) {
            all.putAll(headers);
        }
        super.loadUrl(url, all);
    }

    @Override
    public void evalJavascript(String script, ValueCallback<String> callback) {
        evaluateJavascript(script, callback);
    }

    @Override
    public String getOriginalUrl() {
        return mController != null ? mController.getOriginalUrl() : super.getOriginalUrl();
    }

    @Override
    public String getStartUrl() {
        return mStartUrl;
    }

    @Override
    public String getCurrentUrl() {
        return mController.getCurrentUrl();
    }

    @Override
    public void setWebViewScrollChangeListener(IWacWebView.OnScrollChangeListener listener) {
        mScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollChangeListener != null) {
            mScrollChangeListener.onScrollChange(l, t, oldl, oldt);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mController != null) {
            mController.onDetachedFromWindow();
        }
    }

    private class Client extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return LifeCycleDispatcher.onUrlLoad(getWebViewContext(), url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mStartUrl = url;
            mError = null;
            LifeCycleDispatcher.onPageStart(getWebViewContext(), url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            WacWebViewContext context = getWebViewContext();
            context.getJsInjector().injectAllJs(context);
            if (mController.onPageFinished(PlanckWebView.this, url)) {
                return;
            }
            LifeCycleDispatcher.onPageFinished(context, url, mError);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            mError = new WebError(errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (SSlErrorWhiteListManager.get().contains(error.getUrl())) {
                handler.proceed();
                return;
            }
            LifeCycleDispatcher.onReceivedSslError(getWebViewContext(), new WacSslErrorHandler(handler), error);
        }
    }

    private class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            LifeCycleDispatcher.onProgressChanged(getWebViewContext(), newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            LifeCycleDispatcher.onReceivedTitle(getWebViewContext(), title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return LifeCycleDispatcher.onJsAlert(getWebViewContext(), url, message, new WacJsResult(result));
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return LifeCycleDispatcher.onJsConfirm(getWebViewContext(), url, message, new WacJsResult(result));
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return LifeCycleDispatcher.onJsPrompt(getWebViewContext(), url, message, defaultValue, new WacJsResult(result));
        }

        /**
         * Called by the web view of Android 4.1 to 4.4 for an input of type file.
         */
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            LifeCycleDispatcher.onOpenFileChooser(getWebViewContext(), uploadFile);
        }
    }

    private static class Setting implements WacWebViewSetting {
        private final WebSettings mSettings;

        Setting(WebSettings settings) {
            mSettings = settings;
        }

        @Override
        public void setDomStorageEnabled(boolean flag) {
            mSettings.setDomStorageEnabled(flag);
        }

        @Override
        public void setJavaScriptEnabled(boolean flag) {
            mSettings.setJavaScriptEnabled(flag);
        }

        @Override
        public void setBuiltInZoomControls(boolean enabled) {
            mSettings.setBuiltInZoomControls(enabled);
        }

        @Override
        public void setSupportZoom(boolean support) {
            mSettings.setSupportZoom(support);
        }

        @Override
        public void setUseWideViewPort(boolean use) {
            mSettings.setUseWideViewPort(use);
        }

        @Override
        public void setAppCacheEnabled(boolean flag) {
            mSettings.setAppCacheEnabled(flag);
        }

        @Override
        public void setAppCachePath(String path) {
            mSettings.setAppCachePath(path);
        }

        @Override
        public void setAllowFileAccess(boolean allow) {
            mSettings.setAllowFileAccess(allow);
        }

        @Override
        public void setDatabaseEnabled(boolean flag) {
            mSettings.setDatabaseEnabled(flag);
        }

        @Override
        public void setTextZoom(int textZoom) {
            mSettings.setTextZoom(textZoom);
        }

        @Override
        public void setGeolocationEnabled(boolean flag) {
            mSettings.setGeolocationEnabled(flag);
        }

        @Override
        public void setGeolocationDatabasePath(String path) {
            mSettings.setGeolocationDatabasePath(path);
        }

        @Override
        public String getUserAgentString() {
            return mSettings.getUserAgentString();
        }

        @Override
        public void setUserAgentString(String ua) {
            mSettings.setUserAgentString(ua);
        }
    }
}
