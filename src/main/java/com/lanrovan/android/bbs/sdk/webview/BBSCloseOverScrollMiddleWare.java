package com.lanrovan.android.bbs.sdk.webview;

import android.view.View;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;

/**
 * Community pages do not stretch or glow when scrolled past their ends.
 */
public class BBSCloseOverScrollMiddleWare implements IOnWebViewCreate {

    @Override
    public void onWebViewCreate(WacWebViewContext context, Stop stop, Next next) {
        if (BBSCommunityPages.isCommunityPage(context)) {
            context.getWebView().asView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        next.next();
    }
}
