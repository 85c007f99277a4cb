package com.android.wacai.webview.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import com.android.wacai.webview.CurrentWebView;
import com.android.wacai.webview.IWacWebView;
import com.android.wacai.webview.IWebViewController;
import com.android.wacai.webview.LifeCycleDispatcher;
import com.android.wacai.webview.PendingTaskManager;
import com.android.wacai.webview.ProxyPage;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.WebViewHost;
import com.android.wacai.webview.WebViewHostLifeCycle;
import com.android.wacai.webview.app.nav.INavBarBatchApplyable;
import com.android.wacai.webview.bridge.IJsBridge;
import com.android.wacai.webview.helper.SimpleSubscriber;
import com.android.wacai.webview.helper.WebViewHelper;
import com.android.wacai.webview.jsbridge.JsBridge;
import com.android.wacai.webview.middleware.compat.WvUrlParser;
import com.android.wacai.webview.utils.WvNetUtil;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;
import java.util.Map;

import rx.internal.util.SubscriptionList;

/**
 * Runs a page for its host: the create chain, then a proxy page that makes sure the bridge is in
 * place, then the original url through the url-load middleware; and the host's life after that.
 */
public class Controller implements IWebViewController {

    private final IWacWebView webView;
    private final PendingTaskManager taskManager = new PendingTaskManager();
    private final SubscriptionList subscriptions = new SubscriptionList();
    private final Map<String, String> headers = new HashMap<>();
    private JsBridge jsBridge;
    private WebViewHost host;
    private WacWebViewContext webViewContext;
    private boolean loginPending;
    private boolean historyClearPending;
    private boolean proxyChecked;
    private String currentUrl;
    private String originalUrl;
    private byte[] postData;

    public Controller(IWacWebView webView) {
        this.webView = webView;
    }

    public void onHostCreate(WebViewHost host, String namespace, String url, byte[] postData) {
        this.postData = postData;
        onHostCreate(host, namespace, url);
    }

    @Override
    public void onHostCreate(WebViewHost host, String namespace, String url) {
        webViewContext = new WacWebViewContext(webView);
        webViewContext.setNameSpace(namespace);
        webView.setController(this);
        host.getNavBar().setWebViewContext(webViewContext);
        this.host = host;
        originalUrl = WvUrlParser.removeQuery(url, "popup");
        // the page being opened is the current one until another loads (middlewares read it on create)
        currentUrl = originalUrl;
        configureSettings();
        jsBridge = new JsBridge(webViewContext);
        if (!SDKManager.getInstance().getHostInfo().isLogin() && !TextUtils.isEmpty(originalUrl)
                && WvUrlParser.isNeedLogin(Uri.parse(originalUrl))) {
            loginPending = true;
            WebViewHelper.doLogin(webViewContext);
        }
        subscriptions.add(LifeCycleDispatcher.beforeOnWebViewCreate(webViewContext)
                .flatMap(o -> LifeCycleDispatcher.onWebViewCreate(webViewContext))
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        if (Controller.this.host.getNavBar() instanceof INavBarBatchApplyable) {
                            ((INavBarBatchApplyable) Controller.this.host.getNavBar()).onBatchApply();
                        }
                        // while logging in, the page is loaded by the resume task after login
                        if (!loginPending) {
                            ProxyPage.load(webView);
                        }
                    }
                }));
    }

    @Override
    public void onHostResume(WebViewHost host) {
        taskManager.runTask(WebViewHostLifeCycle.RESUME);
        CurrentWebView.getInstance().setCurrentWebView(webView);
        LifeCycleDispatcher.onActive(webViewContext);
        if (loginPending) {
            taskManager.postTask(WebViewHostLifeCycle.RESUME, () -> {
                loginPending = false;
                if (SDKManager.getInstance().getHostInfo().isLogin()) {
                    ProxyPage.load(webView);
                } else {
                    this.host.destroy();
                }
            });
        }
    }

    @Override
    public void onHostPause(WebViewHost host) {
        LifeCycleDispatcher.onDeActive(webViewContext);
    }

    @Override
    public void onHostDestroy(WebViewHost host) {
        taskManager.runTask(WebViewHostLifeCycle.DESTROY);
        subscriptions.unsubscribe();
        webView.destroy();
        LifeCycleDispatcher.onWebViewDestroyed(webViewContext);
    }

    @Override
    public void onHostResult(int requestCode, int resultCode, Intent data) {
        LifeCycleDispatcher.onResult(webViewContext, requestCode, resultCode, data);
    }

    /**
     * javascript: urls are evaluated; any other url loads unless a url-load middleware takes it.
     * The original url goes as a POST when the host was opened with post data.
     */
    @Override
    public void loadUrl(String url, Map<String, String> header) {
        if (url != null && url.startsWith("javascript:")) {
            webView.evalJavascript(url, null);
            return;
        }
        if (LifeCycleDispatcher.onUrlLoad(webViewContext, url)) {
            return;
        }
        if (postData != null && TextUtils.equals(url, originalUrl)) {
            webView.postUrl(url, postData);
            postData = null;
        } else {
            webView.simpleLoadUrl(url, header);
        }
    }

    private void configureSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && SDKManager.getInstance().getHostInfo().isDebug()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        IWacWebView.WacWebViewSetting setting = webView.getSetting();
        setting.setDomStorageEnabled(true);
        setting.setJavaScriptEnabled(true);
        setting.setBuiltInZoomControls(true);
        setting.setSupportZoom(true);
        setting.setUseWideViewPort(true);
        setting.setAppCacheEnabled(true);
        setting.setAllowFileAccess(true);
        setting.setDatabaseEnabled(true);
        setting.setTextZoom(100);
        setting.setGeolocationDatabasePath(SDKManager.getInstance().getContext()
                .getDir("database", Context.MODE_PRIVATE).getPath());
        setting.setUserAgentString(setting.getUserAgentString() + buildUserAgent());
        setting.setAppCachePath(webView.getContext().getCacheDir().getAbsolutePath());
    }

    private String buildUserAgent() {
        return " lanrovan/" + SDKManager.getInstance().getAppVersion()
                + " platform/" + SDKManager.getInstance().getPlatform()
                + " net/" + (WvNetUtil.isWifiAvailable() ? "wifi" : "3g")
                + " mc/" + SDKManager.getInstance().getMc();
    }

    /**
     * The proxy page's first finish checks the bridge and then loads the original url; the page
     * after it drops the proxy page from the history.
     */
    @Override
    public boolean onPageFinished(IWacWebView view, String url) {
        if (ProxyPage.isProxyUrl(url) && !proxyChecked) {
            proxyChecked = true;
            subscriptions.add(webViewContext.getJsInjector().checkInjectSuccess(webViewContext)
                    .subscribe(new SimpleSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean injected) {
                            loadOriginalUrl();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("Controller", "wait for js callback timeout");
                            // listeners still see a complete load
                            LifeCycleDispatcher.onProgressChanged(webViewContext, 0);
                            LifeCycleDispatcher.onProgressChanged(webViewContext, 100);
                            loadOriginalUrl();
                        }
                    }));
            return true;
        }
        if (historyClearPending) {
            historyClearPending = false;
            if (webView instanceof WebView) {
                WebBackForwardList list = ((WebView) webView).copyBackForwardList();
                if (list.getSize() <= 2) {
                    webView.clearHistory();
                }
            } else {
                webView.clearHistory();
            }
        }
        if (!TextUtils.isEmpty(url) && !url.startsWith("data:text/html")) {
            currentUrl = url;
        }
        return false;
    }

    private void loadOriginalUrl() {
        historyClearPending = true;
        loadUrl(originalUrl, null);
    }

    @Override
    public PendingTaskManager pendingTaskManager() {
        return taskManager;
    }

    @Override
    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    @Override
    public void addHeaders(Map<String, String> headers) {
        this.headers.putAll(headers);
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String getOriginalUrl() {
        return originalUrl;
    }

    @Override
    public String getCurrentUrl() {
        return currentUrl;
    }

    @Override
    public WebViewHost getHost() {
        return host;
    }

    @Override
    public WacWebViewContext getWebViewContext() {
        return webViewContext;
    }

    @Override
    public IJsBridge getJsBridge() {
        return jsBridge;
    }

    @Override
    public void onDetachedFromWindow() {
        subscriptions.unsubscribe();
    }
}
