/*
 * Shows a page from HTML text held in WebData instead of a URL: the next URL load is taken over
 * and the stored HTML is rendered in its place.
 */
package com.lanrovan.dijin.base.webview.middleware;

import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.SimpleUrlLoadMiddleware;
import com.lanrovan.dijin.base.webview.WebData;

public class DJHtmlLoadMiddleWare extends SimpleUrlLoadMiddleware {
    @Override
    public boolean interceptUrl(WacWebViewContext wacWebViewContext, String url) {
        String html = WebData.getInstance().getHtml();
        // The HTML is cleared after use, so only the first load after it is set gets replaced. A
        // null or empty value returns false and leaves the URL alone. The null base URL leaves
        // relative links without an origin to resolve against.
        if (!TextUtils.isEmpty(html)) {
            wacWebViewContext.getWebView().loadDataWithBaseURL(null,
                    html, "text/html", "utf-8", null);
            WebData.getInstance().setHtml(null);
            return true;
        }

        return false;
    }
}
