/*
 * Handles a JS bridge call by closing the host activity with RESULT_OK and a need_refresh flag
 * copied from the call's JSON, so the activity that started it can decide whether to reload.
 */
package com.lanrovan.android.sdkloanlogin.jsbridge;

import android.app.Activity;
import android.content.Intent;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;

import org.json.JSONObject;

public class SllGoToDetailHandler implements JsCallHandler {
    @Override
    public void handle(WacWebViewContext context, JSONObject jsonPara, JsResponseCallback back) {
        boolean isRefresh = false;
        // A null payload or a missing key leaves the flag false.
        if (jsonPara != null) {
            isRefresh = jsonPara.optBoolean("need_refresh", false);
        }

        Intent intent = new Intent();
        intent.putExtra("need_refresh", isRefresh);
        context.getHost().getAndroidContext()
                .setResult(Activity.RESULT_OK, intent);

        context.getHost().getAndroidContext().finish();

    }
}
