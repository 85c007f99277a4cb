/*
 * Bridge handler that a web page calls to trigger a native account refresh event and get a status
 * code back as a JSON string.
 */
package com.lanrovan.android.socialsecurityloansdk.callhandler;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.lanrovan.android.socialsecurityloansdk.utils.NativeEventUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Raises the native "SSLRefreshAccountListener" event and answers the page with {"code":"0"}. If
 * sending or replying throws, it answers {"code":"-1"} as an error.
 */
public class RefreshAccountJsCallHandler implements JsCallHandler {
    @Override
    public void handle(WacWebViewContext wacWebViewContext, JSONObject jsonObject, JsResponseCallback jsResponseCallback) {
        JSONObject result = new JSONObject();
        JSONObject errorJson = new JSONObject();
        try {
            // The event is sent with null data, so listeners receive only the event name.
            NativeEventUtil.sendEvent("SSLRefreshAccountListener", null);
            result.put("code", "0");
            // The reply is sent inside the try block. If the callback itself throws, the catch
            // block also sends an error reply.
            jsResponseCallback.callback(result.toString());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // If this put fails, the error reply still goes out, carrying an empty JSON
                // object.
                errorJson.put("code", "-1");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            jsResponseCallback.error(errorJson.toString());
        }

    }
}
