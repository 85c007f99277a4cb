package com.android.wacai.webview.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.IJsBridge;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.jsbridge.handler.JsCallerHandlerManager;
import com.lanrovan.lib.common.assist.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The bridge between a page and the registered JS handlers. The page script (injected by the
 * context's JsInjector) posts messages to {@link #NATIVE}; native answers and calls are evaluated
 * as {@code PlanckJSBridge._handleMessageFromNative(message)}.
 */
public class JsBridge implements IJsBridge {

    public static final String NATIVE = "PlanckNative";

    static final String SCRIPT = "(function(){if(window.PlanckJSBridge){return;}"
            + "var callbacks={},handlers={},seq=0,defaultHandler=null;"
            + "function post(m){window." + NATIVE + ".postMessage(JSON.stringify(m));}"
            + "window.PlanckJSBridge={"
            + "callHandler:function(name,data,callback){var m={handlerName:name,data:data};"
            + "if(callback){m.callbackId='js_'+(++seq);callbacks[m.callbackId]=callback;}post(m);},"
            + "registerHandler:function(name,handler){handlers[name]=handler;},"
            + "init:function(handler){defaultHandler=handler;},"
            + "_handleMessageFromNative:function(m){if(m.responseId){var cb=callbacks[m.responseId];"
            + "delete callbacks[m.responseId];if(cb){cb(m.responseData);}return;}"
            + "var respond=function(data){if(m.callbackId){post({responseId:m.callbackId,responseData:data});}};"
            + "var handler=m.handlerName?handlers[m.handlerName]:defaultHandler;if(handler){handler(m.data,respond);}}};"
            + "window.PlanckJSBridge.registerHandler('testBridge',function(data,respond){respond('true');});"
            + "var e=document.createEvent('Events');e.initEvent('PlanckJSBridgeReady',false,false);document.dispatchEvent(e);"
            + "})();";

    private final WacWebViewContext mContext;
    private final Map<String, JsResponseCallback> mCallbacks = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private int mSeq;

    public JsBridge(WacWebViewContext context) {
        mContext = context;
        context.getJsInjector().addJs(SCRIPT);
        context.getWebView().addJavascriptInterface(new NativeEndpoint(), NATIVE);
    }

    @Override
    public void callHandler(String handlerName, String data) {
        callHandler(handlerName, data, null);
    }

    @Override
    public void callHandler(String handlerName, String data, JsResponseCallback callback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callback != null) {
                String callbackId = "native_" + (++mSeq);
                mCallbacks.put(callbackId, callback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException ignored) {
        }
        dispatchToPage(message);
    }

    @Override
    public void send(String data) {
        JSONObject message = new JSONObject();
        try {
            message.put("data", data);
        } catch (JSONException ignored) {
        }
        dispatchToPage(message);
    }

    private void dispatchToPage(JSONObject message) {
        mContext.getWebView().evalJavascript("javascript:window.PlanckJSBridge&&PlanckJSBridge._handleMessageFromNative("
                + message + ");", null);
    }

    /**
     * A page message is either the answer to a native call or a call of a registered handler.
     */
    void handleMessageFromPage(String json) {
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            Log.e("JsBridge", "bad message " + json, e);
            return;
        }
        String responseId = message.optString("responseId", null);
        if (responseId != null) {
            JsResponseCallback callback = mCallbacks.remove(responseId);
            if (callback != null) {
                callback.callback(message.isNull("responseData") ? "" : message.optString("responseData"));
            }
            return;
        }
        String handlerName = message.optString("handlerName");
        Response response = new Response(message.optString("callbackId", null));
        JsCallHandler handler = JsCallerHandlerManager.get(handlerName);
        if (handler == null) {
            response.error("no handler named " + handlerName);
            return;
        }
        Object data = message.opt("data");
        JSONObject param = data instanceof JSONObject ? (JSONObject) data : new JSONObject();
        if (data != null && !(data instanceof JSONObject)) {
            try {
                param.put("data", data);
            } catch (JSONException ignored) {
            }
        }
        handler.handle(mContext, param, response);
    }

    private class Response implements JsResponseCallback {
        private final String mCallbackId;

        Response(String callbackId) {
            mCallbackId = callbackId;
        }

        @Override
        public void callback(String json) {
            if (mCallbackId == null) {
                return;
            }
            JSONObject message = new JSONObject();
            try {
                message.put("responseId", mCallbackId);
                message.put("responseData", json);
            } catch (JSONException ignored) {
            }
            dispatchToPage(message);
        }

        @Override
        public void error(String errorMsg) {
            error(-1, errorMsg);
        }

        @Override
        public void error(int errorCode, String msg) {
            JSONObject error = new JSONObject();
            try {
                error.put("code", errorCode);
                error.put("error", msg);
            } catch (JSONException ignored) {
            }
            callback(error.toString());
        }
    }

    /**
     * Called by the page on the web view's own thread; the message is handled on the main thread.
     */
    public class NativeEndpoint {
        @JavascriptInterface
        public void postMessage(final String json) {
            mMainHandler.post(() -> handleMessageFromPage(json));
        }
    }
}
