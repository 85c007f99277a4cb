package com.lanrovan.wacwebview.jsbridge.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanrovan.wacwebview.jsbridge.bean.CallbackBean;
import com.lanrovan.wacwebview.jsbridge.handler.BaseJsCallHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The bridge of the older web container. The page's {@code window.WebViewJavascriptBridge}
 * (injected by the web view client) reaches native code through
 * {@code window.web.handleMessageFromJs(data, responseId, responseData, callbackId, handlerName)};
 * native messages go to {@code WebViewJavascriptBridge._handleMessageFromJava(message)}.
 */
public class WebViewJavascriptBridge implements JsBridge {

    public static final String SCRIPT = "(function(){if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},handlers={},seq=0,defaultHandler=null;"
            + "function post(data,responseId,responseData,callbackId,handlerName){"
            + "window.web.handleMessageFromJs(data==null?null:JSON.stringify(data),responseId||null,"
            + "responseData==null?null:String(responseData),callbackId||null,handlerName||null);}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(handler){defaultHandler=handler;},"
            + "send:function(data,callback){bridge.callHandler(null,data,callback);},"
            + "registerHandler:function(name,handler){handlers[name]=handler;},"
            + "callHandler:function(name,data,callback){var id=null;"
            + "if(callback){id='cb_'+(++seq);callbacks[id]=callback;}post(data,null,null,id,name);},"
            + "_handleMessageFromJava:function(m){if(m.responseId){var cb=callbacks[m.responseId];"
            + "delete callbacks[m.responseId];if(cb){cb(m.responseData);}return;}"
            + "var respond=function(d){if(m.callbackId){post(null,m.callbackId,d,null,null);}};"
            + "var h=m.handlerName?handlers[m.handlerName]:defaultHandler;if(h){h(m.data,respond);}}};"
            + "var bridge=window.WebViewJavascriptBridge;"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady',false,false);"
            + "e.bridge=bridge;document.dispatchEvent(e);})();";

    private final Activity mActivity;
    private final WebView mWebView;
    private final BaseJsCallHandler mHandler;
    private final Map<String, WVJBResponseCallback> mResponseCallbacks = new HashMap<>();
    private int mSeq;

    public WebViewJavascriptBridge(Activity activity, WebView webView, BaseJsCallHandler handler) {
        mActivity = activity;
        mWebView = webView;
        mHandler = handler;
    }

    /**
     * Sends data to the page's default handler.
     */
    @Override
    public void send(String data) {
        dispatch(message(null, data, null));
    }

    /**
     * Calls the page handler with the given name.
     */
    public void callHandler(String handlerName) {
        callHandler(handlerName, null, null);
    }

    public void callHandler(String handlerName, String data, WVJBResponseCallback callback) {
        JSONObject message = message(handlerName, data, null);
        if (callback != null) {
            String callbackId = "java_cb_" + (++mSeq);
            mResponseCallbacks.put(callbackId, callback);
            put(message, "callbackId", callbackId);
        }
        dispatch(message);
    }

    /**
     * A page message: an answer to a native call, or a call of a handler method.
     */
    public void handleMessage(CallbackBean bean) {
        if (mActivity != null && mActivity.isFinishing()) {
            return;
        }
        if (!TextUtils.isEmpty(bean.responseId)) {
            WVJBResponseCallback callback = mResponseCallbacks.remove(bean.responseId);
            if (callback != null) {
                callback.callback(bean.responseData);
            }
            return;
        }
        final String callbackId = bean.callbackId;
        WVJBResponseCallback callback = data -> {
            if (!TextUtils.isEmpty(callbackId)) {
                JSONObject answer = new JSONObject();
                put(answer, "responseId", callbackId);
                put(answer, "responseData", data);
                dispatch(answer);
            }
        };
        JSONObject data;
        try {
            data = TextUtils.isEmpty(bean.data) ? new JSONObject() : new JSONObject(bean.data);
        } catch (JSONException e) {
            data = new JSONObject();
            put(data, "data", bean.data);
        }
        if (mHandler != null) {
            mHandler.handle(bean.handlerName, data, callback);
        }
    }

    private JSONObject message(String handlerName, String data, String callbackId) {
        JSONObject message = new JSONObject();
        put(message, "handlerName", handlerName);
        put(message, "data", data);
        put(message, "callbackId", callbackId);
        return message;
    }

    private void dispatch(JSONObject message) {
        mWebView.loadUrl("javascript:window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleMessageFromJava("
                + message + ");");
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public interface WVJBResponseCallback extends JsBridge.Callback {
    }
}
