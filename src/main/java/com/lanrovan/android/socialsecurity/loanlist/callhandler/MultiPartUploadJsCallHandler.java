/*
 * Performs a multipart HTTP upload on behalf of JavaScript. Gson maps the JS params object onto a
 * MultiPart, which holds the url, headers and body parts. That object goes to
 * MultiPartRequestUtil.execute. The listener's success or error outcome is turned by buildResult
 * into a JSON string and sent back through the JS callback.
 */
package com.lanrovan.android.socialsecurity.loanlist.callhandler;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.google.gson.Gson;
import com.lanrovan.android.socialsecurity.loanlist.data.MultiPart;
import com.lanrovan.android.socialsecurity.loanlist.listener.OnMultiPartResponseListener;
import com.lanrovan.android.socialsecurity.loanlist.util.MultiPartRequestUtil;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MultiPart形式上传图片JsCallHandler
 */

public class MultiPartUploadJsCallHandler implements JsCallHandler{
    @Override
    public void handle(final WacWebViewContext context, JSONObject params, final JsResponseCallback callback) {
        Gson gson = new Gson();
        // Keys in params must match the @SerializedName names in MultiPart ("url", "headers",
        // "body"); Gson ignores any other keys.
        MultiPart multiPart = gson.fromJson(params.toString(), MultiPart.class);
        MultiPartRequestUtil.execute(multiPart, new OnMultiPartResponseListener() {
            @Override
            public void onSuccess(Object response) {
                if (response != null && callback != null) {
                    // A null response sends nothing to JS, and a non-null response is cast to
                    // String before it is wrapped.
                    callback.callback(buildResult(0, (String) response));
                }
            }

            @Override
            public void onError(WacError error) {
                if (callback != null) {
                    callback.callback(buildResult(-1, error.getMessage()));
                }
            }
        });
    }

    /**
     * Builds the reply JSON: code 0 puts the text under "data", and any other code puts it under
     * "message". For example, buildResult(-1, "timeout") gives {"code":-1,"message":"timeout"}. A
     * JSONException is only logged, so the partly filled object is still returned.
     */
    private String buildResult(int code, String data) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
            if (code == 0) {
                object.put("data", data);
            } else {
                object.put("message", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
