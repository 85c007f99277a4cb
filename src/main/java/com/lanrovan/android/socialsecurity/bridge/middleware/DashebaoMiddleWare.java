/*
 * Gives pages from the domains in DOMAINS a back action that returns to a page named in their own
 * URL. On creation, if the current URL contains either domain, a custom back function is installed
 * on the host. That function reads prevUrl. onPageFinished rewrites prevUrl after every page from
 * the dashebao_prev_url query value. Only http or https values are kept, and every other case,
 * including errors, resets prevUrl to empty, which makes the back function return false.
 */
package com.lanrovan.android.socialsecurity.bridge.middleware;

import android.net.Uri;
import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.StrUtils;
import com.lanrovan.lib.common.assist.Log;


import rx.functions.Func0;

/**
 * app内返回上一页
 */

public class DashebaoMiddleWare implements IOnWebViewCreate, IOnWebViewPageFinish {
    public static final String TAG = DashebaoMiddleWare.class.getName();
    private static final String[] DOMAINS = new String[] {
            "dashebao.com",
            "luobohr.com"
    };
    /**
     * Written only by onPageFinished and read only by the back function. An empty string means
     * there is no previous page to return to.
     */
    private String prevUrl;

    @Override
    public void onWebViewCreate(final WacWebViewContext context, Stop stop, Next next) {
        if (isDashebaoUrl(context)) {
            // The domain check runs once, against the URL at creation. Later pages keep this
            // function, but for non-matching pages onPageFinished clears prevUrl, so the function
            // returns false.
            context.getHost().customBackFunction(new Func0<Boolean>() {
                @Override
                public Boolean call() {
                    if (StrUtils.isEmpty(prevUrl)) {
                        return false;
                    }
                    Log.info(TAG, "load Url: " + prevUrl);
                    context.getWebView().loadUrl(prevUrl, null);
                    return true;
                }
            });
        }
        next.next();
    }

    private boolean isDashebaoUrl(WacWebViewContext context) {
        String url = context.getWebView().getCurrentUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Plain substring matching, so either domain text anywhere in the URL counts, including
        // inside a query value.
        return url.contains(DOMAINS[0]) || url.contains(DOMAINS[1]);
    }

    private static boolean isWebUrl(String url) {
        // Relative strings such as "/orders" have a null scheme, and equalsIgnoreCase(null) is
        // false, so they are rejected. The comparison ignores case, so "HTTPS" passes.
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public void onPageFinished(WacWebViewContext context, WebError webError, Stop stop, Next next) {
        try {
            if (isDashebaoUrl(context)) {
                Uri uri = Uri.parse(context.getWebView().getCurrentUrl());
                String str = uri.getQueryParameter("dashebao_prev_url");
                if (!StrUtils.isEmpty(str)) {
                    // A value with any other scheme, for example javascript:, is dropped rather
                    // than kept for loadUrl.
                    prevUrl = isWebUrl(str) ? str : "";
                } else {
                    prevUrl = "";
                }
            } else {
                prevUrl = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            prevUrl = "";
        }
        next.next();
    }
}
