package com.lanrovan.android.sdkemaillogin.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.lanrovan.lib.common.utils.StrUtils;

/**
 * "ccm_mailInfo": a mail login page asks for the account and password to fill in,
 * {"account", "pwd"}, empty when none is kept.
 */
public class CcmMailInfoCallHandler implements JsCallHandler {

    @Override
    public void handle(WacWebViewContext context, org.json.JSONObject param, JsResponseCallback callback) {
        String saved = WebEmailPwd.load(context);
        callback.callback(StrUtils.isEmpty(saved) ? "{\"account\":\"\",\"pwd\":\"\"}" : saved);
    }
}
