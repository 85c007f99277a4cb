package com.lanrovan.socialsecurity.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.jsbridge.handler.JsCallerHandlerManager;
import com.lanrovan.socialsecurity.mode.Constant;

import org.json.JSONObject;

/**
 * djCleanBackButton: the page gives the back key back, after InterceptBackButtonMiddleware (or any
 * other custom back function) took it.
 */
public class CleanInterceptGoBackJsCallHandler implements JsCallHandler {

    public static void registerHandler() {
        JsCallerHandlerManager.register(Constant.KEY_CLEAN_BACK_BUTTON, new CleanInterceptGoBackJsCallHandler());
    }

    @Override
    public void handle(WacWebViewContext context, JSONObject param, JsResponseCallback callback) {
        context.getHost().resetBackFunction();
        if (callback != null) {
            callback.callback("{}");
        }
    }
}
