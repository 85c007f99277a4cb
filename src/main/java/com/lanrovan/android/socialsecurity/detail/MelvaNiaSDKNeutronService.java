package com.lanrovan.android.socialsecurity.detail;

import android.app.Activity;
import android.support.annotation.Keep;

import com.android.wacai.webview.WebViewSDK;
import com.lanrovan.android.envmanagersdk.WacEnvironment;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;

import org.json.JSONObject;

@Keep
public class MelvaNiaSDKNeutronService {

    /**
     * Opens the insurance detail page: the host's "h5query" plus the detail path, with the route's
     * query string (the account's parameters) appended.
     */
    @Target("social-security-detail_insurance-detail_1529980023737_1")
    public void insuranceDetailOfDetailSDK(Activity activity, String params, INeutronCallBack callBack) {
        JSONObject config = MelvaNiaSDKManager.getInstance().getDetailConfig();
        if (activity == null || config == null) {
            return;
        }
        String url = config.optString("h5query") + WacEnvironment.getValue("SS_KEY_H5_DETAIL_PATH");
        if (params != null && !params.isEmpty()) {
            url = url + (url.contains("?") ? "&" : "?") + params;
        }
        WebViewSDK.openWebView(activity, url);
    }
}
