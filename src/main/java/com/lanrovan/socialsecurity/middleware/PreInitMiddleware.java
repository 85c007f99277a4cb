package com.lanrovan.socialsecurity.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnBeforeWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.lanrovan.socialsecurity.util.CookieUtil;

/**
 * Before each page is created, the app's biz-type cookie is written for the white-listed hosts, so
 * the first request of the page already carries it.
 */
public class PreInitMiddleware implements IOnBeforeWebViewCreate {

    @Override
    public void beforeOnWebViewCreate(WacWebViewContext context, Stop stop, Next next) {
        CookieUtil.setBizTypeCookie();
        next.next();
    }
}
