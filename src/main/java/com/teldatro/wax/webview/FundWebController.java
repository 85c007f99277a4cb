/*
 * Controller that runs a hybrid web view through its host's lifecycle. onHostCreate builds the
 * WacWebViewContext, configures settings and the JS bridge, and starts a login when the user is
 * logged out and the url asks for one; startWebViewCreate then runs the create lifecycle chain and
 * loads a proxy page. When the proxy page finishes, onPageFinished checks JS injection and loads
 * the original url, and the next finished page may clear the proxy's history entry. loginPending
 * is shared with onHostResume and ProxyPageLoader, so the page loads only after a successful
 * login, and otherwise the host is destroyed.
 */
package com.teldatro.wax.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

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

import rx.Observable;
import rx.functions.Func1;
import rx.internal.util.SubscriptionList;

/**
 * 业务行为控制器，负责业务相关行为的处理
 */
public class FundWebController implements IWebViewController {

    private JsBridge jsBridge;
    /**
     * Package-private so ProxyPageLoader can read host, webView, webViewContext and loginPending;
     * host stays null until onHostCreate runs.
     */
    WebViewHost host;
    WacWebViewContext webViewContext;
    IWacWebView webView;
    /**
     * Set in onHostCreate when a login is started; while true ProxyPageLoader skips the proxy
     * load, and the posted resume task clears it.
     */
    boolean loginPending;
    /**
     * Set once the original url is requested after the proxy check, so the next finished page
     * handles the history clearing.
     */
    private boolean historyClearPending;
    /**
     * 是否已开始检测js代理页
     */
    private boolean proxyChecked;
    /**
     * Last finished url outside the proxy check, skipping empty urls and data:text/html pages;
     * null until such a page finishes.
     */
    private String currentUrl;
    private String originalUrl;
    private Map<String, String> headers = new HashMap<>();
    /**
     * Holds the create-chain subscription so onDetachedFromWindow can cancel it.
     */
    private SubscriptionList subscriptions = new SubscriptionList();
    private PendingTaskManager taskManager = new PendingTaskManager();

    public FundWebController(IWacWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onHostCreate(final WebViewHost host, String namespace, String params) {
        webViewContext = createWebViewContext(namespace);
        this.webView.setController(this);
        host.getNavBar().setWebViewContext(webViewContext);
        this.host = host;
        // The "popup" query parameter is stripped, so the stored and later loaded url never
        // carries it.
        originalUrl = WvUrlParser.removeQuery(params, "popup");
        this.configureSettings(host);
        jsBridge = new JsBridge(webViewContext);
        // Login is considered only for logged-out users: a url that needs login sets loginPending
        // and starts login, otherwise loading proceeds as usual.
        if (!SDKManager.getInstance().getConfig().isLogin()) {
            Uri uri = Uri.parse(originalUrl);
            if (uri == null) {
                this.host.destroy();
            } else {
                boolean needLogin = WvUrlParser.isNeedLogin(uri);
                if (needLogin) {
                    loginPending = true;
                    WebViewHelper.doLogin(webViewContext);
                }
            }
        }
    }

    /**
     * Runs the web view's create chain and then loads the proxy page, which loads the original
     * url. The fragment calls it the first time it is seen, so a hidden tab loads nothing.
     */
    public void startWebViewCreate() {
        WebViewCreateChain createChain = new WebViewCreateChain();
        createChain.controller = this;
        ProxyPageLoader loadProxy = new ProxyPageLoader();
        loadProxy.controller = this;
        // Each item from the before-create step is mapped by flatMap to the create step's
        // observable, and each item that emits reaches ProxyPageLoader.
        subscriptions.add(LifeCycleDispatcher.beforeOnWebViewCreate(webViewContext).flatMap(createChain).subscribe(loadProxy));
    }

    @Override
    public void onHostResume(WebViewHost host) {
        // Queued RESUME tasks run first; the login task is posted afterwards, so this call does
        // not run it.
        this.taskManager.runTask(WebViewHostLifeCycle.RESUME);
        LifeCycleDispatcher.onActive(webViewContext);
        if (loginPending) {
            pendingTaskManager().postTask(WebViewHostLifeCycle.RESUME, new PendingTaskManager.PendingTask() {
                @Override
                public void call() {
                    loginPending = false;
                    // After login the proxy page is loaded, which leads on to the original url; if
                    // the user is still logged out the host is torn down.
                    if (SDKManager.getInstance().getConfig().isLogin()) {
                        ProxyPage.load(webView);
                    } else {
                        FundWebController.this.host.destroy();
                    }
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
        // DESTROY tasks run while the web view is still alive, and the web view is destroyed
        // before components are told the lifecycle ended.
        this.taskManager.runTask(WebViewHostLifeCycle.DESTROY);
//    处理一些WebView自身资源的释放工作
        webView.destroy();
//    通知组件生命周期的结束
        LifeCycleDispatcher.onWebViewDestroyed(webViewContext);
    }

    @Override
    public void onHostResult(int requestCode, int resultCode, Intent data) {
        LifeCycleDispatcher.onResult(webViewContext, requestCode, resultCode, data);
    }

    @Override
    public void loadUrl(String url, Map<String, String> header) {
        // javascript: urls are evaluated directly and bypass the onUrlLoad interception; other
        // urls pass through it and load only when no component intercepts.
        if (isJavascriptUrl(url)) {
            webView.evalJavascript(url, null);
        } else {
            if (Log.debug) {
                Log.info("Controller", "loadUrl:" + url);
            }
            boolean intercept = LifeCycleDispatcher.onUrlLoad(webViewContext, url);
            if (!intercept) {
                webView.simpleLoadUrl(url, header);
            }
        }
    }

    private boolean isJavascriptUrl(String url) {
        // A null url counts as not JavaScript, so it takes the ordinary load path.
        return url != null ? url.startsWith("javascript:") : false;
    }


    private WacWebViewContext createWebViewContext(String namespace) {
        WacWebViewContext result = new WacWebViewContext(webView);
        result.setNameSpace(namespace);
        return result;
    }

    @Override
    public PendingTaskManager pendingTaskManager() {
        return this.taskManager;
    }

    @Override
    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    @Override
    public void addHeaders(Map<String, String> headers) {
        // HashMap.putAll throws NullPointerException when given a null map.
        this.headers.putAll(headers);
    }


    @Override
    public String getOriginalUrl() {
        return originalUrl;
    }

    private void configureSettings(WebViewHost host) {
        // WebView.setWebContentsDebuggingEnabled exists from KITKAT on, and remote debugging is
        // turned on only in debug config.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (SDKManager.getInstance().getConfig().isDebug()) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        IWacWebView.WacWebViewSetting wacWebViewSetting = webView.getSetting();
        wacWebViewSetting.setDomStorageEnabled(true);
        wacWebViewSetting.setJavaScriptEnabled(true);
        wacWebViewSetting.setBuiltInZoomControls(true);
        wacWebViewSetting.setSupportZoom(true);
        wacWebViewSetting.setUseWideViewPort(true);
        wacWebViewSetting.setAppCacheEnabled(true);
        wacWebViewSetting.setAllowFileAccess(true);
        wacWebViewSetting.setDatabaseEnabled(true);
        wacWebViewSetting.setTextZoom(100);
        wacWebViewSetting.setGeolocationDatabasePath(SDKManager.getInstance().getContext()
                .getDir("database", Context.MODE_PRIVATE).getPath());
        // The fields from buildUserAgent are appended to the web view's default user agent rather
        // than replacing it.
        wacWebViewSetting.setUserAgentString(wacWebViewSetting.getUserAgentString() + buildUserAgent());
        wacWebViewSetting.setAppCachePath(webView.getContext().getCacheDir().getAbsolutePath());
    }

    @Override
    public boolean onPageFinished(IWacWebView webView, String url) {
        // Only the first proxy page finish starts the injection check; later proxy finishes fall
        // to the else branch.
        if (ProxyPage.isProxyUrl(url) && !proxyChecked) {
            proxyChecked = true;
            webView.getWebViewContext().getJsInjector().checkInjectSuccess(webView.getWebViewContext())
                    .subscribe(new SimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            // Both a result and an error end in onJsCheckResult, an error counting
                            // as false, so the original url is loaded either way.
                            onJsCheckResult((Boolean) o);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            Log.d("onPageFinish", "wait for js callback timeout");
                            onJsCheckResult(false);
                        }

                        public void onJsCheckResult(Boolean o) {
                            super.onNext(o);
                            if (!o) {
                                // On a failed check, progress 0 and then 100 are reported, so
                                // listeners receive both a start and an end.
                                LifeCycleDispatcher.onProgressChanged(getWebViewContext(), 0);
                                LifeCycleDispatcher.onProgressChanged(getWebViewContext(), 100);
                            }
                            // The flag is set before loading, so the finish of the original page
                            // triggers the history clearing.
                            historyClearPending = true;
                            loadUrl(getOriginalUrl(), null);
                        }
                    });
            // true reports that this proxy finish was handled here; every other finish returns
            // false.
            return true;
        } else {
            if (historyClearPending) {
//        清除会代理页引起的历史记录
                historyClearPending = false;
                if (this.webView instanceof WebView) {
                    WebBackForwardList backForwardList = ((WebView) this.webView).copyBackForwardList();
                    // A WebView's history is cleared only with at most two entries, such as proxy
                    // plus original; a longer history is kept. Other implementations are cleared
                    // unconditionally.
                    if (backForwardList.getSize() <= 2) {
                        webView.clearHistory();
                    }
                } else {
                    webView.clearHistory();
                }
            }
            if (!TextUtils.isEmpty(url) && !url.startsWith("data:text/html")) {
                currentUrl = url;
            }
        }
        return false;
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

    /**
     * Produces " lanrovan/<version> platform/<platform> net/wifi mc/<mc> imei/<imei>". net is "3g"
     * whenever Wi-Fi is unavailable, whatever the actual network.
     */
    private String buildUserAgent() {
        StringBuilder builder = new StringBuilder(32);
        builder.append(" lanrovan/")
                .append(SDKManager.getInstance().getAppVersion());
        builder.append(" platform/")
                .append(SDKManager.getInstance().getPlatform());
        builder.append(" net/")
                .append(WvNetUtil.isWifiAvailable() ? "wifi" : "3g");
        builder.append(" mc/")
                .append(SDKManager.getInstance().getMc());
        builder.append(" imei/")
                .append(SDKManager.getInstance().getImei());
        return builder.toString();
    }

    @Override
    public IJsBridge getJsBridge() {
        return jsBridge;
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels the create chain, so ProxyPageLoader no longer loads the proxy once the view is
        // detached.
        subscriptions.unsubscribe();
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns the live map, so changes made by callers alter the controller's headers.
        return headers;
    }

    /**
     * Subscriber that ends the create chain: it applies batched nav-bar settings and loads the
     * proxy page unless a login is pending, in which case the resume task loads it. Errors are
     * only logged, so the proxy page is then not loaded.
     */
    static class ProxyPageLoader extends SimpleSubscriber {
        FundWebController controller;

        @Override
        public void onError(Throwable e) {
            Log.error("Controller", "onWebViewCreate error", e);
        }

        @Override
        public void onNext(Object o) {
            if (this.controller.host.getNavBar() instanceof INavBarBatchApplyable) {
                ((INavBarBatchApplyable) this.controller.host.getNavBar()).onBatchApply();
            }
            if (!this.controller.loginPending) {
                ProxyPage.load(this.controller.webView);
            }
        }
    }

    /**
     * Raw Func1 used by flatMap; it ignores its input item and returns the create-step observable
     * for the controller's context.
     */
    static class WebViewCreateChain implements Func1 {
        FundWebController controller;

        @Override
        public Object call(Object o) {
            return onWebViewCreate(o);
        }

        public Observable onWebViewCreate(Object o) {
            return LifeCycleDispatcher.onWebViewCreate(this.controller.webViewContext);
        }
    }
}
