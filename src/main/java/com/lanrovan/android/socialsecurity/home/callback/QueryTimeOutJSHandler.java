/*
 * Handles the web page's login-timeout call. It converts the JSON params into a HomeAccount with
 * Gson and starts a poll task on the host activity, the same path the "ssk-pollTask" pigeon
 * message takes. It returns early if the activity is inactive or the params or the parsed account
 * are null.
 */
package com.lanrovan.android.socialsecurity.home.callback;

import android.app.Activity;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.google.gson.Gson;
import com.lanrovan.android.socialsecurity.home.data.HomeAccount;
import com.lanrovan.android.socialsecurity.home.util.PollTaskUtil;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.ActivityUtils;

import org.json.JSONObject;

public class QueryTimeOutJSHandler implements JsCallHandler {
    /**
     * H5登录查询超时的回调
     * 启动pollTask
     */
    @Override
    public void handle(WacWebViewContext context, JSONObject params, JsResponseCallback jsResponseCallback) {
        final Activity linkActivity = context.getHost().getAndroidContext();
        if (!ActivityUtils.isActive(linkActivity)) {
            return;
        }

        if (params == null) {
            return;
        }
        // Round-trips the JSONObject through its string form so Gson can map its fields by name
        // onto HomeAccount.
        HomeAccount homeAccount = new Gson().fromJson(params.toString(), HomeAccount.class);
        if (homeAccount == null) {
            return;
        }
        //启动pollTask
        PollTaskUtil.startPollTask(linkActivity, homeAccount);
    }
}
