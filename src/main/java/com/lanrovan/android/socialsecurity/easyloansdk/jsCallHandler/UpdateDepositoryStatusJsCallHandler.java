/*
 * Handles the updateDepositoryStatus bridge call. It sends a SSERefreshMaterialListKey event with
 * no payload to React Native, then answers the page with a success code. The incoming JSON is not
 * read.
 */
package com.lanrovan.android.socialsecurity.easyloansdk.jsCallHandler;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;

import org.json.JSONObject;

/**
 * 通知RN页面刷新材料列表
 */
public class UpdateDepositoryStatusJsCallHandler implements JsCallHandler {

    public static final String className = "com.lanrovan.android.socialsecurity.easyloansdk.jsCallHandler.UpdateDepositoryStatusJsCallHandler";

    @Override
    public void handle(WacWebViewContext wacWebViewContext, JSONObject jsonObject, JsResponseCallback jsResponseCallback) {

        ReactContext reactContext = ReactBridgeSDK.getReactInstanceManager().getCurrentReactContext();
        // With no current React context the event is skipped, but the page still gets the success
        // reply.
        if (reactContext != null) {
            DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter =
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
            eventEmitter.emit("SSERefreshMaterialListKey", null);
        }

        // Sends the literal text {code:0}; a null jsResponseCallback makes this line throw
        // NullPointerException.
        jsResponseCallback.callback("{code:0}");
    }

}
