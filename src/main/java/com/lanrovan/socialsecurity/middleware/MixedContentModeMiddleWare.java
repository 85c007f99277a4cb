package com.lanrovan.socialsecurity.middleware;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;

/**
 * Lets https pages load passive http content (images, media of the partners' pages), which Android 5.0
 * and later block by default. Http scripts remain blocked.
 */
public class MixedContentModeMiddleWare implements IOnWebViewCreate {

    @Override
    public void onWebViewCreate(WacWebViewContext webViewContext, Stop stop, Next next) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && webViewContext.getWebView().asView() instanceof WebView) {
            ((WebView) webViewContext.getWebView().asView()).getSettings()
                    .setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        next.next();
    }
}
