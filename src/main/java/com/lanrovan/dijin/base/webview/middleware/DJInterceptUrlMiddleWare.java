/*
 * Decides how each URL is loaded in the web view and which request headers go with it.
 * interceptUrl tries, in order: a "microfund" scheme that closes the page and hands the URL to
 * React Native; repayment pages, which are loaded and flagged so onPageFinished clears the
 * history; one callback URL that is posted with no body; a one-shot GET or POST prepared in
 * WebData; and finally a plain load with getHeaders. onWebViewCreate copies JSON from WebData into
 * the page's data store and installs a back handler that can send the user to a bank-card page
 * once.
 */
package com.lanrovan.dijin.base.webview.middleware;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.wacai.webview.IWacWebView;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.SimpleUrlLoadMiddleware;
import com.android.wacai.webview.middleware.Stop;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.network.Api;
import com.lanrovan.dijin.base.rn.RNEvent;
import com.lanrovan.dijin.base.util.DeviceUtil;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.dijin.base.webview.WebData;
import com.lanrovan.lib.common.utils.AppUtil;
import com.lanrovan.lib.common.utils.StrUtils;

import java.util.HashMap;
import java.util.Locale;

import rx.functions.Func0;

public class DJInterceptUrlMiddleWare extends SimpleUrlLoadMiddleware implements IOnWebViewCreate, IOnWebViewPageFinish {

    /**
     * Returns true when this method has started the load itself.
     */
    @Override
    public boolean interceptUrl(WacWebViewContext wacWebViewContext, String s) {
        IWacWebView iWacWebView = wacWebViewContext.getWebView();

        // URLs with no scheme or no host return false here, which also means scheme below is never
        // null when equalsIgnoreCase is called on it.
        if (!checkUrl(s)) {
            return false;
        }

        Uri uri = Uri.parse(s);
        String host = uri.getHost();
        String scheme = uri.getScheme();

        // Finishes the host activity, passes the URL to React Native as "RoutePage", and returns
        // false rather than loading it.
        if (scheme.equalsIgnoreCase("microfund")) {
            wacWebViewContext.getHost().getAndroidContext().finish();

            WritableMap map = Arguments.createMap();
            map.putString("url", s);
            RNEvent event = new RNEvent("RoutePage", map);
            event.emitEvent();
            return false;
        }

        // The flag is read and reset in onPageFinished, so the back/forward history is cleared
        // once this repayment page has finished loading.
        if (s.trim().contains("m/postLoan/repayment/")) {
            wacWebViewContext.getDataStore().put("needClearHistory", true);
            iWacWebView.simpleLoadUrl(s, getHeaders(wacWebViewContext, s));
            return true;
        }

        // Only this exact URL is sent as a POST with a null body, and without the headers from
        // getHeaders.
        if (s.trim().contains("http://www.fundpartner.example/funds-callback/ll/url/return")) {
            iWacWebView.postUrl(s, null);
            return true;
        }

        // A method set in WebData applies to a single load, because both the GET and the POST
        // branch call clear(). Any other value, for example "PUT", returns false and leaves
        // WebData as it is, so the same check runs again on the next URL.
        if (!TextUtils.isEmpty(WebData.getInstance().getHttpMethod())) {
            if (WebData.getInstance().getHttpMethod().toUpperCase().equalsIgnoreCase("GET")) {
                HashMap<String, String> headers = getHeaders(wacWebViewContext, s);
                // The WebData headers are added after the defaults, so a header with the same name
                // wins. For example, its own "Authorization" replaces the token-based one.
                headers.putAll(WebData.getInstance().getHttpHeaders());
                // Clearing is safe before loading because the headers have already been copied
                // into the local map.
                WebData.getInstance().clear();
                iWacWebView.loadUrl(s, headers);
                return true;
            }

            if (WebData.getInstance().getHttpMethod().toUpperCase().equalsIgnoreCase("POST")) {
                // The body is read from WebData before clear(), and the POST is sent without any
                // getHeaders values.
                iWacWebView.postUrl(s, WebData.getInstance().getHttpBody().getBytes());
                WebData.getInstance().clear();
                return true;
            }

            return false;
        }

        // Fallback: every other valid URL is loaded here with the computed headers and reported as
        // handled.
        iWacWebView.simpleLoadUrl(s, getHeaders(wacWebViewContext, s));
        return true;
    }

    @Override
    public void onPageFinished(WacWebViewContext wacWebViewContext, WebError webError, Stop stop, Next next) {
        // The flag is reset before clearing, so each flagged repayment load causes exactly one
        // history clear.
        boolean needClearHistory = wacWebViewContext.getDataStore().getBoolean("needClearHistory", false);
        if (needClearHistory) {
            wacWebViewContext.getDataStore().put("needClearHistory", false);
            wacWebViewContext.getWebView().clearHistory();
        }
        next.next();
    }

    /**
     * The stored authorization, set in onWebViewCreate, is sent only to two host families. The
     * token is sent to four, and it overwrites Authorization with "bearer <token>". So a
     * lender.example URL with both values ends up carrying the bearer form. Device and user fields
     * go to every host.
     */
    protected HashMap<String, String> getHeaders(WacWebViewContext wacWebViewContext, String url) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        Application application = BaseSDKManager.getInstance().getApplication();
//      认证流程接口
        String authorization = wacWebViewContext.getDataStore().getString("authorization", "");
        if (!TextUtils.isEmpty(authorization) && isHostIn(url, "lender.example", "mainapp-info.example")) {
            hashMap.put("Authorization", authorization);
        }

        String token = ((BaseSDKManager.getInstance().getTokenProvider()) != null)
                ? BaseSDKManager.getInstance().getTokenProvider().getToken() : null;
        if (!TextUtils.isEmpty(token) && isHostIn(url,
                "lender.example",
                "mainapp.example",
                "mainapp-info.example",
                "mainapp-cloud.example")
                ) {
            hashMap.put("X-LanroVan-ACCESS-TOKEN", token);
            hashMap.put("Authorization", "bearer " + token);
        }

        // Defaults to "", so the header is always present, and it is empty when no id has been
        // stored.
        hashMap.put("wjfUserId", (String) SPUtil.getValue(application, "wjfUserId", ""));
        hashMap.put("X-Uuid", DeviceUtil.getUuid(application));
        hashMap.put("X-Mc", DeviceUtil.getMarkCode(application));
        hashMap.put("X-Deviceid", AppUtil.getDeviceId(application));
        hashMap.put("X-Appver", DeviceUtil.getVersionName(application));
        hashMap.put("X-Platform", DeviceUtil.getConfigValue("PLATFORM"));
        return hashMap;
    }

    @Override
    public void onWebViewCreate(final WacWebViewContext wacWebViewContext, Stop stop, Next next) {
        // If the stored JSON is null, parseObject yields null, so each lookup below throws and the
        // empty catches leave the keys unset.
        final JSONObject jsonData = JSON.parseObject(WebData.getInstance().getJson());
        // Each key has its own try, so a missing or malformed key does not skip the others. A
        // missing goToBindCard unboxes null and throws, so the back handler later reads false.
        try {
            String authorization = jsonData.getString("authorization");
            wacWebViewContext.getDataStore().put("authorization", authorization);
        } catch (Exception e) {}
        try {
            String loanOrderCode = jsonData.getString(KEY_LOAN_ORDER_CODE);
            wacWebViewContext.getDataStore().put(KEY_LOAN_ORDER_CODE, loanOrderCode);
        } catch (Exception e) { }
        try {
            boolean goToBindCard = jsonData.getBoolean(KEY_GO_TO_BIND_CARD);
            wacWebViewContext.getDataStore().putBoolean(KEY_GO_TO_BIND_CARD, goToBindCard);
        } catch (Exception e) { }

        // The handler returns true after it has redirected the page and false otherwise.
        wacWebViewContext.getHost().customBackFunction(new Func0<Boolean>() {
            @Override
            public Boolean call() {
                boolean goToBindCard = wacWebViewContext.getDataStore().getBoolean(
                        KEY_GO_TO_BIND_CARD, false);
                String loanOrderCode = wacWebViewContext.getDataStore().getString(
                        KEY_LOAN_ORDER_CODE, "");

                if (goToBindCard) {
                    // 跳转回绑定银行卡页面
                    String data = Base64.encodeToString(loanOrderCode.getBytes(), Base64.DEFAULT);
                    String url = Api.HOST + "/m/loan/fengedaiBankCard/" + data + "/2";
                    wacWebViewContext.getWebView().loadUrl(url, null);

                    // The flag is reset, so only the first back press redirects and later presses
                    // return false.
                    wacWebViewContext.getDataStore().putBoolean(KEY_GO_TO_BIND_CARD, false);
                    return true;
                }
                return false;
            }
        });
        next.next();
    }

    private static final String KEY_LOAN_ORDER_CODE = "loanOrderCode";
    private static final String KEY_GO_TO_BIND_CARD = "goToBindCard";

    /**
     * Matches the host exactly or as a subdomain, ignoring case. "api.lender.example" and
     * "LENDER.example" match "lender.example", while "xlender.example" does not.
     */
    private static boolean isHostIn(String url, String... domains) {
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        for (String domain : domains) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for non-empty URLs that have both a scheme and a host. For example, "about:blank"
     * has no host and yields false.
     */
    private boolean checkUrl(String url) {
        if (StrUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String scheme = uri.getScheme();

        if (StrUtils.isEmpty(scheme) || StrUtils.isEmpty(host)) {
            return false;
        }

        return true;
    }
}
