package com.android.wacai.webview.jsbridge.handler;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.helper.WebViewHelper;
import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.neutronbridge.NeutronQS;

import org.json.JSONObject;

public class OpenMiniJsCallHandler implements JsCallHandler {
    @Override
    public void handle(WacWebViewContext context, JSONObject param, JsResponseCallback callback) {
        openMiniWithNeutron(context, param, callback);
    }

    private void openMiniWithNeutron(WacWebViewContext context, JSONObject param, JsResponseCallback callback) {
        context.getHost().getAndroidContext();

        try {
            // NeutronQS.buildUrl combines the fixed route with the NativeQS-stringified
            // parameters. The callback goes on to WebViewHelper.start, so success reporting is
            // left to that call.
            String result = NeutronQS.buildUrl("nt://sdk-share/jump-wechat-miniprogram",
                    NativeQS.stringify(param));
            WebViewHelper.start(context, result, callback);
        } catch (Exception e) {
            callback.error("参数错误:" + e.getMessage());
        }
    }
}
