package com.android.wacai.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;

public interface IOnWebViewDeActive extends IMiddleWare {
    void onDeActive(WacWebViewContext context, Stop stop, Next next);
}
