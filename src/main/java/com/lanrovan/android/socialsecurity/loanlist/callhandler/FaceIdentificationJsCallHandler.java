/*
 * Bridges a JavaScript request for liveness (face) identification to a native screen. The JS
 * callback is parked in the shared JsResponseCallbackManager under the LIVENESS_CALLBACK key, and
 * SocialSecurityLivenessActivity is then started from the host activity. The reply to JS is not
 * sent here but later, by whatever reads that key.
 */
package com.lanrovan.android.socialsecurity.loanlist.callhandler;

import android.app.Activity;
import android.content.Intent;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.lanrovan.android.socialsecurity.loanlist.JsResponseCallbackManager;
import com.lanrovan.android.socialsecurity.loanlist.activity.SocialSecurityLivenessActivity;

import org.json.JSONObject;

/**
 *
 * 活体识别Js回调处理器
 */
public class FaceIdentificationJsCallHandler implements JsCallHandler {

    @Override
    public void handle(final WacWebViewContext context, JSONObject params , final JsResponseCallback callback) {
        //用管理类保存活体识别回调callback
        JsResponseCallbackManager.getInstance().putCallback(JsResponseCallbackManager.LIVENESS_CALLBACK, callback);

        Activity activity = context.getHost().getAndroidContext();
        // A missing or finishing host activity ends the call without starting any screen, and no
        // reply is sent from here.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, SocialSecurityLivenessActivity.class);
        activity.startActivity(intent);
    }

}
