package com.lanrovan.wacwebview.jsbridge.handler;

import android.webkit.WebView;

import com.lanrovan.wacwebview.jsbridge.bridge.JsBridge;
import com.lanrovan.lib.common.assist.Log;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The page's calls land on public methods named after the call, taking the call's data and the
 * callback that answers it: {@code void name(JSONObject data, JsBridge.Callback callback)}.
 * Handlers added to this one are asked in turn when it has no such method.
 */
public class BaseJsCallHandler {

    protected final WebView mWebView;
    private final List<BaseJsCallHandler> mHandlers = new ArrayList<>();

    public BaseJsCallHandler(WebView webView) {
        mWebView = webView;
    }

    public void addHandler(BaseJsCallHandler handler) {
        mHandlers.add(handler);
    }

    public void addHandlers(List<BaseJsCallHandler> handlers) {
        mHandlers.addAll(handlers);
    }

    /**
     * @return whether this handler or one added to it has the method
     */
    public boolean handle(String handlerName, JSONObject data, JsBridge.Callback callback) {
        if (handlerName != null) {
            for (Method method : getClass().getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if (method.getName().equals(handlerName) && types.length == 2
                        && types[0] == JSONObject.class && types[1].isInstance(callback)) {
                    try {
                        method.setAccessible(true);
                        method.invoke(this, data, callback);
                    } catch (Exception e) {
                        Log.e("BaseJsCallHandler", "call " + handlerName + " failed", e);
                    }
                    return true;
                }
            }
        }
        for (BaseJsCallHandler handler : mHandlers) {
            if (handler.handle(handlerName, data, callback)) {
                return true;
            }
        }
        return false;
    }
}
