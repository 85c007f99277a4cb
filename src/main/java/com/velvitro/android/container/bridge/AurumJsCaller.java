package com.velvitro.android.container.bridge;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.velvitro.android.protonhost.HostConfig2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "aurumDawn": a page of the SDK asks what it runs in: the host's version and platform and
 * whether the user is logged in.
 */
public class AurumJsCaller implements JsCallHandler {
    @Override
    public void handle(WacWebViewContext context, JSONObject param, JsResponseCallback callback) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("sdkHost", HostConfig2.isSdkHost());
            answer.put("hostVersion", HostConfig2.getHostVersion());
            answer.put("platform", HostConfig2.getPlatform());
            answer.put("loggedIn", HostConfig2.isLoggedIn());
        } catch (JSONException ignored) {
        }
        callback.callback(answer.toString());
    }
}
