package com.lanrovan.android.sfpp;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.lanrovan.android.sfpp.callback.SFCallBack;
import com.lanrovan.android.sfpp.helper.SFSafeCheckHelper;

import org.json.JSONObject;

/**
 * "userAuth": whether this network may use the ID card and face checks; code 0 when it may, a
 * refusal comes through the check helper.
 */
public class SFPPBridge implements JsCallHandler {

    @Override
    public void handle(WacWebViewContext ctx, JSONObject param, final JsResponseCallback callback) {
        SFPPSDKManager.getInstance().putJSCallBack("auth_call_back_key", callback);
        SFSafeCheckHelper helper = new SFSafeCheckHelper(ctx);
        helper.setListener(() -> callback.callback(new SFCallBack(0, "", "").toString()));
        helper.networkAuthorization();
    }
}
