/*
 * Base for screens that show one web page in a WebView inside the LrBaseActivity frame. onCreate
 * sets the layout, configures the WebView, lets the subclass add settings through setCustomConfig
 * and builds request headers from SDKManager values. It then loads the URL from prepareUrl with
 * those headers. A URL that URLUtil does not accept as http or https closes the screen with a
 * toast, and onDestroy detaches and destroys the WebView.
 */
package com.lanrovan.android.usersdksocialsecurity.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanrovan.android.usersdksocialsecurity.LrApplication;
import com.lanrovan.android.usersdksocialsecurity.R;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 壳webview,用于加载外部链接。
 */
public abstract class LrBaseWebActivity extends LrBaseActivity {

    private static final String TAG = LrBaseWebActivity.class.getSimpleName();

    public static final String E_K_URL = "extra-start-url";

    private WebView mWebView;
    /**
     * Extra HTTP headers passed with the first load; filled by initHeader.
     */
    private Map<String, String> mHeader = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_act_browser);
        initUI();
        onFirstLoad();

    }

    /**
     * Subclasses may override this to build the URL themselves; the default reads E_K_URL and may
     * return null.
     */
    protected String prepareUrl() {
        return getIntent().getStringExtra(E_K_URL);

    }

    private void onFirstLoad() {
        String url = prepareUrl();
        // isNetworkUrl is false for null or empty input, so a missing extra takes the finish
        // branch.
        if (URLUtil.isNetworkUrl(url)) {
            Log.d(TAG, "first load url = "+url);
            mWebView.loadUrl(url,mHeader);
        } else {
            finish();
            LrApplication.toast(R.string.lr_bad_url);
        }
    }
    private void initUI() {
        // initWebView runs before initHeader, so setCustomConfig sees the header map still empty.
        mWebView = (WebView) findViewById(R.id.webView);
        initWebView();
        initHeader();
    }

    /**
     * 初始化webview配置
     */
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // 移除可能存在安全风险的接口
            mWebView.removeJavascriptInterface("accessibility");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setNeedInitialFocus(true);
        settings.setDomStorageEnabled(true);
        setCustomConfig(mWebView);
    }

    private void initHeader() {
        if (mHeader == null) {
            mHeader = new HashMap<String, String>();
        }

        SDKManager sdkMgr = SDKManager.getInstance();

        // [X-DEVICEID]
        String deviceId = sdkMgr.getDeviceId();
        // Each header is added only when its value is non-empty, so a missing SDK value leaves
        // that header out.
        if (!TextUtils.isEmpty(deviceId)) {
            mHeader.put("X-DEVICEID", deviceId);
        }

        // [X-MC]
        String marketCode = sdkMgr.getMarketCode();
        if (!TextUtils.isEmpty(marketCode)) {
            mHeader.put("X-MC", marketCode);
        }

        // [X-APPVER]
        String appVersion = sdkMgr.getAppVersion();
        if (!TextUtils.isEmpty(appVersion)) {
            mHeader.put("X-APPVER", appVersion);
        }

        // [X-PLATFORM]
        String platform = String.valueOf(sdkMgr.getPlatform());
        if (!TextUtils.isEmpty(platform)) {
            mHeader.put("X-PLATFORM", platform);
        }
    }


    public Map<String, String> getHeader() {
        // Returns the field itself, not a copy.
        return mHeader;
    }


    /**
     * 设置自定义配置，在initWebView设置完毕后调用.
     */
    protected abstract void setCustomConfig(WebView mWebView);

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // Runs after super.onDestroy: the decor view's children are removed so the WebView
            // leaves the window before it is hidden, its in-memory cache cleared (false keeps disk
            // files) and destroyed; nulling the field makes the guard skip a second teardown.
            View window = getWindow().getDecorView();
            ((ViewGroup) window).removeAllViews();
            mWebView.setVisibility(View.GONE);
            mWebView.removeAllViews();
            mWebView.clearCache(false);
            mWebView.destroy();
            mWebView = null;

        }

    }



}
