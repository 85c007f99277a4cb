package com.lanrovan.android.bbs.sdk.webview;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;

/**
 * Community pages, whose posts hold pictures from http hosts, run in the mixed content
 * compatibility mode instead of refusing such content.
 */
public class BBSWebviewMCDowngradeMiddleWare implements IOnWebViewCreate {

    @Override
    public void onWebViewCreate(WacWebViewContext context, Stop stop, Next next) {
        View view = context.getWebView().asView();
        if (BBSCommunityPages.isCommunityPage(context) && view instanceof WebView) {
            ((WebView) view).getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        next.next();
    }
}
