package com.lanrovan.android.sdkemaillogin.middleware;

import android.app.Activity;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkemaillogin.bridge.ErEmailLoginWebOnResultListener;
import com.lanrovan.android.sdkemaillogin.utils.ERJumpData;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;
import com.lanrovan.lib.common.utils.StrUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "error_login_email": a mail login page failed, {"email", "message", "code"}. The mailbox is
 * marked failed (885) and the web result listener hears the code (159 asks for the e-bank import
 * instead).
 */
public class PushEmailErrorCallHandler implements JsCallHandler {

    @Override
    public void handle(WacWebViewContext context, JSONObject param, JsResponseCallback callback) {
        String email = param.optString("email");
        if (!StrUtils.isEmpty(email)) {
            ErStatusManager.getInstance().getWarehouse().updateStatus(email, 885);
            ErStatusManager.getInstance().getWarehouse().setErrorMessage(email, param.optString("message"));
        }
        callback.callback("{}");
        ErEmailLoginWebOnResultListener listener = EmailRefreshSDK.getWebResultListener();
        if (listener != null) {
            JSONObject result = new JSONObject();
            try {
                result.put(ERJumpData.RESULT_CODE_KEY, param.optInt("code", Activity.RESULT_CANCELED));
            } catch (JSONException ignored) {
                // fixed key
            }
            EmailRefreshSDK.setWebResultListener(null);
            listener.onResult(result);
        }
    }
}
