/*
 * Injects stored JavaScript and CSS into pages whose original URL carries a
 * social_javascript_inject key, and applies two other URL switches. On creation, an alterToWin
 * query flag adds a script that makes navigator.platform report Win32 and skips the wide-view-port
 * check. Otherwise, when an inject key is present, a closed useWideViewPort parameter turns wide
 * view port off. On page finish, the key selects a stored JSON entry: its jScript is run and its
 * cScript is added as CSS. When shouldInject returns false it has already advanced the chain, so
 * callers return without calling next again.
 */
package com.lanrovan.android.socialsecurity.bridge.middleware;

import android.net.Uri;

import com.android.wacai.webview.IWacWebView;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.google.gson.Gson;
import com.lanrovan.android.socialsecurity.bridge.data.JavaScriptInject;
import com.lanrovan.android.socialsecurity.bridge.utils.JavaScriptInjectUtil;
import com.lanrovan.android.socialsecurity.bridge.utils.StorageUtils;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.UriUtil;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.utils.StrUtils;

/**
 * 添加 javascript
 */
public class JavaScriptInjectMiddleWare implements IOnWebViewCreate, IOnWebViewPageFinish {
    public static final String TAG = JavaScriptInjectMiddleWare.class.getName();

    /**
     * Set by shouldInject from the original URL. onPageFinished uses it as the storage key.
     */
    private String injectKey;
    /**
     * Entry loaded for the most recently finished page, or null when there is none.
     */
    private JavaScriptInject injectData;

    @Override
    public void onWebViewCreate(WacWebViewContext wacWebViewContext, Stop stop, Next next) {
        IWacWebView webView = wacWebViewContext.getWebView();

        if (UriUtil.isSupportQueryParams(webView.getOriginalUrl(), "alterToWin")) {
            wacWebViewContext.getJsInjector()
                    .addJs("Object.defineProperty(navigator,'platform',{get:function(){return 'Win32';}});");
            next.next();
            return;
        }

        // A false result means shouldInject has already called next.next().
        if (!shouldInject(webView, next)) return;
        disableWideViewPort(webView);
        next.next();
    }

    @Override
    public void onPageFinished(WacWebViewContext wacWebViewContext,
                               WebError webError, Stop stop, Next next) {

        IWacWebView webView = wacWebViewContext.getWebView();
        Log.info(TAG, "onPageFinished：" + webView.getCurrentUrl());
        if (!shouldInject(webView, next)) return;
        // Reloaded on every finished page, so a changed storage entry takes effect on the next
        // page.
        injectData = loadInjectData(injectKey);
        Log.info(TAG, "onPageFinished CityId：" + injectKey);

        // The script is run before the CSS is injected. Each part is applied only when it is
        // present and non-empty.
        if (injectData != null && !StrUtils.isEmpty(injectData.jScript)) {
            Log.info(TAG, "onPageFinished jScript：" + injectData.jScript);
            JavaScriptInjectUtil.loadJavaScript(webView, injectData.jScript);
        }

        if (injectData != null && !StrUtils.isEmpty(injectData.cScript)) {
            Log.info(TAG, "onPageFinished cScript：" + injectData.cScript);
            JavaScriptInjectUtil.injectCss(webView, injectData.cScript);
        }

        next.next();
    }

    public void disableWideViewPort(IWacWebView webView) {
        String url = webView.getOriginalUrl();
        // The view setting changes only when UriUtil reports the useWideViewPort parameter as
        // closed. Otherwise it is left as it is.
        if (UriUtil.isQueryParamsClose(url, "useWideViewPort")) {
            webView.getSetting().setUseWideViewPort(false);
        }
    }

    private boolean shouldInject(IWacWebView webView, Next next) {
        final String INJECT_KEY = "social_javascript_inject";
        String url = webView.getOriginalUrl();
        Log.info(TAG, "originalUrl：" + url);
        try {
            Uri uri = Uri.parse(url);
            injectKey = uri.getQueryParameter(INJECT_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An absent or empty key ends this middleware's work for the call: the chain is advanced
        // here, and false tells the caller to return at once.
        if (StrUtils.isEmpty(injectKey)) {
            next.next();
            return false;
        }
        return true;
    }

    /**
     * Returns null on a parse error, or when the stored content fails the StrUtils.isEmpty check.
     */
    public JavaScriptInject loadInjectData(String cityId) {
        try {
            // The inject key is used unchanged as the StorageUtils key.
            String content = StorageUtils.getString(cityId);
            if (StrUtils.isEmpty(content)) return null;
            return new Gson().fromJson(content, JavaScriptInject.class);
        } catch (Exception e) {
        }
        return null;
    }


}
