package com.lanrovan.android.bbs.sdk.webview;

import com.android.wacai.webview.WacWebViewContext;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;

/**
 * Whether a web page is one of the community's.
 */
class BBSCommunityPages {

    static boolean isCommunityPage(WacWebViewContext context) {
        String url = context.getWebView().getCurrentUrl();
        if (url == null) {
            url = context.getWebView().getOriginalUrl();
        }
        return BBSUrlUtils.isCommunityPostUrl(url);
    }
}
