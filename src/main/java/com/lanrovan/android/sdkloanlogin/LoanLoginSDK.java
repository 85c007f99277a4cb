package com.lanrovan.android.sdkloanlogin;

import android.content.Context;
import android.content.Intent;

import com.android.wacai.webview.helper.WebViewHelper;
import com.android.wacai.webview.jsbridge.handler.JsCallerHandlerManager;
import com.android.wacai.webview.middleware.MiddlewareManager;
import com.lanrovan.android.sdkloanlogin.jsbridge.SllGoToDetailHandler;
import com.lanrovan.android.sdkloanlogin.middleware.SllLoanInputAgainMiddleWare;

/**
 * Settings of sdk-loan-login: the host of its loan API, and the in-app web page a loan is logged
 * in to, with the page's "sll_go_to_detail" call and its input-again reload.
 */
public final class LoanLoginSDK {

    private static String sApiHost = "https://www.app.example";
    private static boolean sWebRegistered;

    private LoanLoginSDK() {
    }

    public static String getApiHost() {
        return sApiHost;
    }

    public static void setApiHost(String apiHost) {
        sApiHost = apiHost;
    }

    public static synchronized Intent loginIntent(Context context, String url) {
        if (!sWebRegistered) {
            JsCallerHandlerManager.register("sll_go_to_detail", new SllGoToDetailHandler());
            MiddlewareManager.get().push(new SllLoanInputAgainMiddleWare());
            sWebRegistered = true;
        }
        return WebViewHelper.newWebViewIntent(context, url, null);
    }
}
