package com.velvitro.android.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.velvitro.android.common.a.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A web view whose page talks to named native handlers. The bridge script (the asset
 * {@link #bridgeScriptFile}) is put in each finished page; it posts the page's messages to
 * {@link #NATIVE} and takes native ones through {@code _handleMessageFromNative(message)} of its
 * bridge object. A message calls a handler ({@code handlerName}, {@code data}, {@code callbackId})
 * or answers a call ({@code responseId}, {@code responseData}).
 */
public class BridgeWebView extends WebView {

    public static final String NATIVE = "ProtonNative";
    public static String bridgeScriptFile = "ProtonWebViewJavascriptBridge.js";

    private final Map<String, JsHandler> handlers = new HashMap<>();
    private final Map<String, ResponseCallback> callbacks = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private JsHandler defaultHandler = new DefaultHandler();
    private int seq;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Endpoint(), NATIVE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void setDefaultHandler(JsHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String name, JsHandler handler) {
        handlers.put(name, handler);
    }

    public void callHandler(String name, Object data, ResponseCallback callback) {
        JSONObject message = new JSONObject();
        put(message, "handlerName", name);
        put(message, "data", data);
        if (callback != null) {
            String id = "native_" + (++seq);
            callbacks.put(id, callback);
            put(message, "callbackId", id);
        }
        dispatch(message);
    }

    /**
     * Puts the bridge script in the page that has finished loading.
     */
    void loadBridgeScript() {
        try (InputStream in = getContext().getAssets().open(bridgeScriptFile)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            evaluateJavascript(out.toString("utf-8"), null);
        } catch (IOException e) {
            Logger.error("BridgeWebView", "no bridge script " + bridgeScriptFile, e);
        }
    }

    private void dispatch(JSONObject message) {
        evaluateJavascript("javascript:window.ProtonJSBridge&&ProtonJSBridge._handleMessageFromNative(" + message + ");", null);
    }

    void handleMessage(String json) {
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            Logger.error("BridgeWebView", "bad message " + json, e);
            return;
        }
        String responseId = message.optString("responseId", null);
        if (responseId != null) {
            ResponseCallback callback = callbacks.remove(responseId);
            if (callback != null) {
                callback.onResponse(message.opt("responseData"));
            }
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        String name = message.optString("handlerName", null);
        JsHandler handler = name == null ? defaultHandler : handlers.get(name);
        if (handler == null) {
            handler = defaultHandler;
        }
        handler.handle(message.opt("data"), data -> {
            if (callbackId != null) {
                JSONObject answer = new JSONObject();
                put(answer, "responseId", callbackId);
                put(answer, "responseData", data);
                dispatch(answer);
            }
        });
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Called by the page on the web view's thread; the message is handled on the main thread.
     */
    public class Endpoint {
        @JavascriptInterface
        public void postMessage(final String json) {
            main.post(() -> handleMessage(json));
        }
    }
}
