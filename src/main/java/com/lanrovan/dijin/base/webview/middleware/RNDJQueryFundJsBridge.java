package com.lanrovan.dijin.base.webview.middleware;

import android.app.Activity;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;

import org.json.JSONObject;

/**
 * djQueryFund: opens the housing fund query.
 */
public class RNDJQueryFundJsBridge implements JsCallHandler {
    @Override
    public void handle(WacWebViewContext context, JSONObject param, JsResponseCallback jsResponseCallback) {
        Activity activity = (Activity) context.getWebView().getContext();
        NeutronProviders.getProvider(activity).call("nt://provident-fund-query/FundSearchPage", activity, new INeutronCallBack() {
            @Override
            public void onDone(String s) {
            }

            @Override
            public void onError(NeutronError neutronError) {
            }
        });
    }
}
