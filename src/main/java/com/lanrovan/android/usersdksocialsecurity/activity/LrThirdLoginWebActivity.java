/*
 * Hosts a third-party login page in a WebView and closes itself when the login ends. The login
 * type is read from the launching Intent before the content view is set. prepareUrl builds the
 * login address from that type and from SDKManager and UserManager values. LrThirdLoginClient
 * keeps every navigation inside the WebView and closes the screen when FAILED_URL loads. After any
 * other page finishes, it has WebViewHandler inject a script 100 ms later that passes the text of
 * element 'c' to saveInformation on the JavaScript object registered by MyWebChromeClient. The
 * onFinish callback also closes the screen.
 */
package com.lanrovan.android.usersdksocialsecurity.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvotra.point.page.PageName;
import com.lanrovan.android.usersdksocialsecurity.LrApplication;
import com.lanrovan.android.usersdksocialsecurity.LrConfig;
import com.lanrovan.android.usersdksocialsecurity.MyWebChromeClient;
import com.lanrovan.android.usersdksocialsecurity.R;
import com.lanrovan.android.usersdksocialsecurity.UserManager;
import com.lanrovan.android.usersdksocialsecurity.widget.ClassBeBindedToJS_SafeWebView;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.lang.ref.WeakReference;

/**
 * Descriptin: 第三方登录界面
 */

@PageName(value = "LrThirdLoginWebActivity")
public class LrThirdLoginWebActivity extends LrBaseWebActivity implements ClassBeBindedToJS_SafeWebView.JSCallback {

    public static final String FAILED_URL = "http://www.ledger.example/user/user.action";
    public static final String E_k_TYPE = "extra_type";
    private WebViewHandler mWebViewHandler;
    public static final int TYPE_TENCENT_WEIBO = 1;
    /**
     * Stays -1 unless the Intent asks for TYPE_TENCENT_WEIBO; prepareUrl returns null for any
     * other value.
     */
    private int mLoginType = -1;

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        getLoginType();
    }

    private void getLoginType() {
        Intent intent = getIntent();
        // A missing extra defaults to TYPE_TENCENT_WEIBO, so only an explicit other value shows
        // the unsupported toast and leaves mLoginType at -1.
        int loginType = intent.getIntExtra(E_k_TYPE, TYPE_TENCENT_WEIBO);
        if (loginType == TYPE_TENCENT_WEIBO) {
            setTitle(R.string.lr_third_tencent);
            mLoginType = loginType;
        } else {
            LrApplication.toast(R.string.lr_third_nonsupport);
        }
    }

    @Override
    protected void setCustomConfig(WebView webView) {
        mWebViewHandler = new WebViewHandler(webView);
        // The exposed name must match the window.classNameBeExposedInJs call that WebViewHandler
        // injects, or the injected script finds no object.
        MyWebChromeClient client = new MyWebChromeClient("classNameBeExposedInJs", ClassBeBindedToJS_SafeWebView.class, this);
        webView.setWebChromeClient(client);
        webView.setWebViewClient(new LrThirdLoginClient());
    }

    @Override
    protected String prepareUrl() {
        return (mLoginType == TYPE_TENCENT_WEIBO) ? generatURLBySource("qq") : null;
    }

    /**
     * 生成合作登录地址
     *
     * @param source 登录来源，如 qq
     * @return 登录地址
     */
    private static String generatURLBySource(String source) {
        SDKManager sdkMgr = SDKManager.getInstance();

        // The host depends on the main site: one ending in ledgercloud.example gets the HTTP
        // port-80 address, any other the HTTPS port-443 one. The query always carries source,
        // phone=1, p, a, m, skipBinding=1 and u, with i added only for a non-empty device id. For
        // source "qq" the result starts .../thirdpart/login!doLogin.action?source=qq&phone=1&p=
        // followed by the platform.
        StringBuilder builder = new StringBuilder();
        Uri uri = Uri.parse(LrConfig.getMainSite());
        if (uri.getHost().endsWith("ledgercloud.example"))
            builder.append("http://www.ledgercloud.example:80");
        else
            builder.append("https://www.ledger.example:443");

        builder.append("/thirdpart/login!doLogin.action?source=");
        builder.append(source);
        builder.append("&phone=");
        builder.append(1);
        builder.append("&p=");
        builder.append(sdkMgr.getPlatform());
        builder.append("&a=");
        builder.append(sdkMgr.getAppVersion());
        String id = sdkMgr.getDeviceId();
        if (null != id && id.length() > 0) {
            builder.append("&i=");
            builder.append(id);
        }
        builder.append("&m=");
        builder.append(sdkMgr.getMarketCode());
        builder.append("&skipBinding=1");
        builder.append("&u=");
        builder.append(UserManager.getInstance().getUserInfo().getUuid());

        return builder.toString();
    }

    @Override
    public void onFinish() {
        finish();
    }


    private      class LrThirdLoginClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("shouldOverrideUrlLoading", "url = " + url);
            // Loading the URL in this same view and returning true keeps the whole login flow
            // inside this WebView rather than handing links to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // FAILED_URL closes the screen as soon as it starts loading; onPageFinished checks it
            // again.
            if (FAILED_URL.equals(url))
                finish();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Each finished page other than FAILED_URL schedules one extraction message; a null
            // view or FAILED_URL closes the screen instead.
            if (view != null && !FAILED_URL.equals(url)) {
                mWebViewHandler.sendEmptyMessageDelayed(0, 100);
            } else {
                finish();
            }

        }
    }

    private static class WebViewHandler extends Handler {

        /**
         * Held weakly so a pending delayed message does not keep the WebView alive after the
         * screen goes away; a cleared reference makes handleMessage do nothing.
         */
        private WeakReference<WebView> mWebViewRef;

        public WebViewHandler(WebView webView) {
            mWebViewRef = new WeakReference<>(webView);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mWebViewRef != null && mWebViewRef.get() != null) {
                mWebViewRef.get().loadUrl("javascript:window.classNameBeExposedInJs.saveInformation(document.getElementById('c').innerText);");
            }
        }
    }
}
