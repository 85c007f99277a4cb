package com.lanrovan.socialsecurity.middleware;

import android.text.TextUtils;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.jsbridge.handler.JsCallerHandlerManager;
import com.google.gson.Gson;
import com.lanrovan.socialsecurity.mode.module.AliPayRequest;
import com.lanrovan.socialsecurity.mode.module.AliPayResult;

import org.json.JSONObject;

/**
 * aliPay: a page pays its Alipay cashier URL ({"url": ...}) through the Alipay SDK and is answered
 * the result ({"resultCode": ..., "returnUrl": ...}).
 */
public class AliPayJsCallHandler implements JsCallHandler {

    public static void registerHandler() {
        JsCallerHandlerManager.register("aliPay", new AliPayJsCallHandler());
    }

    @Override
    public void handle(WacWebViewContext context, JSONObject param, final JsResponseCallback callback) {
        AliPayRequest request = new Gson().fromJson(param.toString(), AliPayRequest.class);
        if (request == null || TextUtils.isEmpty(request.url)) {
            callback.error("url is empty");
            return;
        }
        new PayTask(context.getHost().getAndroidContext()).payInterceptorWithUrl(request.url, true, new H5PayCallback() {
            @Override
            public void onPayResult(H5PayResultModel model) {
                AliPayResult result = new AliPayResult();
                try {
                    result.resultCode = Integer.parseInt(model.getResultCode());
                } catch (NumberFormatException e) {
                    result.resultCode = -1;
                }
                result.returnUrl = model.getReturnUrl();
                callback.callback(new Gson().toJson(result));
            }
        });
    }
}
