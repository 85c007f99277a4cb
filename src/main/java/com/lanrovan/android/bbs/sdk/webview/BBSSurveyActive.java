package com.lanrovan.android.bbs.sdk.webview;

import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.middleware.BridgeMiddleWare;
import com.google.gson.Gson;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Answers a community page's bbsSurveyActive call with whether the user already took the
 * platform's survey (the did_survey answer), or an error.
 */
public class BBSSurveyActive extends BridgeMiddleWare {

    @Override
    public String getBridgeName() {
        return "bbsSurveyActive";
    }

    @Override
    public JsCallHandler getJsCallHandler() {
        return (context, param, callback) -> BBSRemoteClient.fetchDidSurvey()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.callback(new Gson().toJson(data)), e -> {
                    JSONObject error = new JSONObject();
                    try {
                        error.put("error", e.getMessage());
                    } catch (JSONException ignored) {
                    }
                    callback.callback(error.toString());
                });
    }

    @Override
    public boolean allowDestroyCallback() {
        return true;
    }
}
