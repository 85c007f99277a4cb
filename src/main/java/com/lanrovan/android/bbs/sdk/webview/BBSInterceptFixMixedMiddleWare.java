package com.lanrovan.android.bbs.sdk.webview;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.SimpleUrlLoadMiddleware;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;

/**
 * A link to a community page over plain http is loaded over https, so the secure page holds no
 * mixed content.
 */
public class BBSInterceptFixMixedMiddleWare extends SimpleUrlLoadMiddleware {

    @Override
    public boolean interceptUrl(WacWebViewContext context, String url) {
        if (url == null || !url.startsWith("http://") || !BBSUrlUtils.isCommunityPostUrl(url)) {
            return false;
        }
        context.getWebView().loadUrl("https://" + url.substring("http://".length()), null);
        return true;
    }
}
