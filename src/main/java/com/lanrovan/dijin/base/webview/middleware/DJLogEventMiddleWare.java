/*
 * On each URL load, sends an "h5Point" analytics event to Skyline with the URL and device fields,
 * then returns false, so it never takes over the load.
 */
package com.lanrovan.dijin.base.webview.middleware;

import android.app.Activity;
import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.SimpleUrlLoadMiddleware;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.dijin.base.util.DeviceUtil;
import com.lanrovan.dijin.base.util.SPUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class DJLogEventMiddleWare extends SimpleUrlLoadMiddleware {
    @Override
    public boolean interceptUrl(WacWebViewContext wacWebViewContext, String s) {
        logEvent(wacWebViewContext, s);

        return false;
    }

    public void logEvent(WacWebViewContext wacWebViewContext, String url) {
        JSONObject paramJson = new JSONObject();
        Activity activity = wacWebViewContext.getHost().getAndroidContext();
        String wjfUserId = (String) SPUtil.getValue(activity, "wjfUserId", "");
        // The user id is added only when one is stored. A JSONException partway through leaves a
        // partial object, which is still tracked.
        try {
            if (!TextUtils.isEmpty(wjfUserId)) {
                paramJson.put("wjfuserid", wjfUserId);
            }
            paramJson.put("platform", DeviceUtil.getConfigValue("PLATFORM"));
            paramJson.put("version", DeviceUtil.getVersionName(activity));
            paramJson.put("markCode", DeviceUtil.getMarkCode(activity));
            paramJson.put("url", url);
        } catch (JSONException e) {
        }
        Skyline.track("h5Point", paramJson);
    }
}
