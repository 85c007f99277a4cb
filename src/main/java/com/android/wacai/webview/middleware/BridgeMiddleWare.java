package com.android.wacai.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.jsbridge.handler.JsCallerHandlerManager;

/**
 * Registers one JS handler under its bridge name before the first web view is created.
 */
public abstract class BridgeMiddleWare extends GlobalInitMiddleWare {

    public abstract String getBridgeName();

    public abstract JsCallHandler getJsCallHandler();

    /**
     * @return false when the page's callback must never time out
     */
    public abstract boolean allowDestroyCallback();

    @Override
    protected void init(WacWebViewContext ctx, Stop stop, Next next) {
        if (allowDestroyCallback()) {
            JsCallerHandlerManager.register(getBridgeName(), getJsCallHandler());
        } else {
            JsCallerHandlerManager.registerWithNoTimeout(getBridgeName(), getJsCallHandler());
        }
        next.next();
    }
}
