/*
 * Handles the closedTrade bridge call in two independent steps. It first finishes the activity
 * that hosts the web view. Then, if the call carried a JSON payload, it sends that payload to
 * React Native as a CloseTradeEvent with every value turned into a string. A failure in the first
 * step is printed and does not stop the second, and jsResponseCallback is never called.
 */
package com.lanrovan.android.socialsecurity.easyloansdk.jsCallHandler;

import android.app.Activity;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * 关闭当前h5页面，返回native上个页面
 */
public class ClosedTradeJsCallHandler implements JsCallHandler {
    /**
     * The class name is a string literal, so it does not follow a rename or move.
     */
    public static final String className = "com.lanrovan.android.socialsecurity.easyloansdk.jsCallHandler.ClosedTradeJsCallHandler";

    @Override
    public void handle(WacWebViewContext wacWebViewContext, JSONObject jsonObject, JsResponseCallback jsResponseCallback) {
        try {
            if (wacWebViewContext != null) {
                Activity activity = wacWebViewContext.getHost().getAndroidContext();
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        WritableMap map = toWritableMap(jsonObject);
        if (map != null) {
            // The event goes out only while a React context exists; otherwise the payload is
            // dropped.
            ReactContext reactContext = ReactBridgeSDK.getReactInstanceManager().getCurrentReactContext();
            if (reactContext != null) {
                DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter =
                        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
                eventEmitter.emit("CloseTradeEvent", map);
            }
        }
    }


    /**
     * Copies only the top level: {"amount":5,"ok":true} becomes {"amount":"5","ok":"true"}, and
     * nested objects become their JSON text. Returns null on null input or on any exception.
     */
    public WritableMap toWritableMap(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            Iterator<String> keys = jsonObject.keys();
            WritableMap result = Arguments.createMap();
            while (keys.hasNext()) {
                String key = keys.next();
                result.putString(key, String.valueOf(jsonObject.get(key)));
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
