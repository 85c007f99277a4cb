package com.android.wacai.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;

public interface IOnWebViewUrlLoad extends IMiddleWare {
    /**
     * @return true when the url was dealt with and the web view must not load it
     */
    boolean onUrlLoad(WacWebViewContext context, String url, Stop stop);
}
