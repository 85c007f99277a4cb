/*
 * Sets up the shared web view environment: it registers the old-style and the internal JS bridge
 * handlers, starts syncing the host white list, and then continues the chain. As a
 * GlobalInitMiddleWare subclass, it provides its work through init.
 */
package com.android.wacai.webview.middleware.internal;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.helper.HostWhiteListManager;
import com.android.wacai.webview.jsbridge.handler.InternalJsCallHandlerRegister;
import com.android.wacai.webview.jsbridge.handler.OldJsCallHandlerRegister;
import com.android.wacai.webview.middleware.GlobalInitMiddleWare;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;

/**
 * 初始化模块, 这里注册了内部的Jsbridge调用
 */
public class WebViewEnvInitMiddleWare extends GlobalInitMiddleWare {
    @Override
    protected void init(WacWebViewContext ctx, Stop stop, Next next) {
        //old jsbridge version
        OldJsCallHandlerRegister.register();

        //new version Internal jsbridge handler .
        InternalJsCallHandlerRegister.register();

        //初始化白名单
        HostWhiteListManager.get().syncWhiteList();

        // The chain continues right after the white list sync is started.
        next.next();
    }
}
