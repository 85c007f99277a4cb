/*
 * Exposes an Android WebView to React Native as "AndroidWebView". The "url" prop records a home
 * URL per view and loads it with platform and app-version headers. The custom WebViewClient then
 * loads only that URL. Any other navigation is cancelled and sent to JS as an "onScanningResult"
 * device event instead. The other props tune over-scroll, scroll bars and a named JavaScript
 * interface.
 */
package com.lanrovan.sdk.socialsecurity.reactview.webview;

import android.os.Build;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ReactWebviewManager extends SimpleViewManager<WebView> {

    public static final String TAG = ReactWebviewManager.class.getName();
    public static final String REACT_CLASS = "AndroidWebView";

    /**
     * Maps each view to the URL last set through the "url" prop. Weak keys let an entry disappear
     * once its WebView is no longer referenced.
     */
    private final Map<WebView, String> mHomeUrls = new WeakHashMap<>();

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected WebView createViewInstance(final ThemedReactContext themedReactContext) {
        WebView webView = new WebView(themedReactContext);

        initWebViewSettings(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e(TAG, "shouldOverrideUrlLoading " + url);
                // Any URL other than the home page is handed over to JS instead of loading here
                if (!url.equals(mHomeUrls.get(view))) {
                    openWebView(themedReactContext, url);
                    return true;
                }

                return false;
            }

        });

        return webView;
    }

    @ReactProp(name = "url")
    public void setUrl(WebView view, @Nullable String url) {
        Log.e(TAG, "setUrl");
        // The URL is stored before loading so that the redirect check above already sees it as the
        // home page.
        mHomeUrls.put(view, url);
        view.loadUrl(url, getHeaders());
    }

    @ReactProp(name = "overScrollMode")
    public void setOverScrollMode(WebView view, @Nullable String overScrollMode) {
        if (overScrollMode == null) {
            return;
        }
        // Values other than these three leave the current over-scroll mode unchanged.
        switch (overScrollMode) {
            case "never":
                view.setOverScrollMode(View.OVER_SCROLL_NEVER);
                break;
            case "always":
                view.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
                break;
            case "ifContentScrolls":
                view.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
                break;
        }
    }

    @ReactProp(name = "scrollBarEnabled")
    public void setScrollBarEnabled(WebView view, boolean enabled) {
        view.setVerticalScrollBarEnabled(enabled);
        view.setHorizontalScrollBarEnabled(enabled);
    }

    @ReactProp(name = "postMessageInterface")
    public void setPostMessageInterface(WebView webView, String postMessageInterface) {
        // The bridge object is registered under whatever name JS passes, and page scripts reach it
        // through that global name.
        webView.addJavascriptInterface(new WebViewJsBridge(), postMessageInterface);
    }

    /**
     * Builds a fresh map on each call from SDKManager's current platform and app version. Only
     * setUrl sends these headers.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> map = new HashMap();
        map.put("X-Platform", String.valueOf(SDKManager.getInstance().getPlatform()));
        map.put("X-Appver", String.valueOf(SDKManager.getInstance().getAppVersion()));
        return map;
    }

    /**
     * init webview setting
     */
    private void initWebViewSettings(WebView webView) {
        WebSettings webSetting = webView.getSettings();
        webSetting.setGeolocationEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setBlockNetworkImage(false);
        webSetting.setSupportZoom(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setTextSize(WebSettings.TextSize.NORMAL);

        // These calls require API level 11 or later, so older devices skip them. The three named
        // JavaScript interfaces are removed if present.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSetting.setDisplayZoomControls(false);
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }

        // Software rendering is forced for every view created here.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * JS receives a map with a single "url" key under the event name "onScanningResult".
     */
    private void openWebView(ReactContext reactContext, String url) {
        WritableMap event = Arguments.createMap();
        event.putString("url", url);
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("onScanningResult", event);
    }
}
