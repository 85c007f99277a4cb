package com.lanrovan.android.sdkemaillogin.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.jalvotra.point.PointSDK;
import com.lanrovan.lib.common.utils.StrUtils;

import org.json.JSONObject;

/**
 * "ccm_point": a mail login page records an event {"event", "label"}.
 */
public class PointCallHandler implements JsCallHandler {

    @Override
    public void handle(WacWebViewContext context, JSONObject param, JsResponseCallback callback) {
        String event = param.optString("event");
        if (StrUtils.isEmpty(event)) {
            callback.error("event is empty");
            return;
        }
        String label = param.optString("label");
        if (StrUtils.isEmpty(label)) {
            PointSDK.onEvent(event);
        } else {
            PointSDK.onEvent(event, label);
        }
        callback.callback("{}");
    }
}
