package com.lanrovan.android.sdkemaillogin.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "save_temp_pwd": a mail login page keeps what the user typed, {"account", "pwd"}, until the page
 * closes (WebEmailMiddleWare then clears it).
 */
public class SaveTempPwdCallHandler implements JsCallHandler {

    @Override
    public void handle(WacWebViewContext context, JSONObject param, JsResponseCallback callback) {
        JSONObject pwd = new JSONObject();
        try {
            pwd.put("account", param.optString("account"));
            pwd.put("pwd", param.optString("pwd"));
        } catch (JSONException e) {
            callback.error(e.getMessage());
            return;
        }
        ErDataSaveUtils.save(WebEmailPwd.key(context), pwd.toString());
        callback.callback("{}");
    }
}
