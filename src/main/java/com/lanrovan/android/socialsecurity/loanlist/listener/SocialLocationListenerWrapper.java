/*
 * Delivers a location result to JavaScript on the main thread. onResult logs the message and posts
 * a task to a Handler bound to the main Looper. That task builds JSON from success and message
 * with JsonUtil.buildResponse and passes its string to the JS callback. Because the result is
 * posted, the callback runs later even when onResult is already on the main thread.
 */
package com.lanrovan.android.socialsecurity.loanlist.listener;

import android.os.Handler;
import android.os.Looper;

import com.android.wacai.webview.bridge.JsResponseCallback;
import com.lanrovan.android.socialsecurity.loanlist.util.JsonUtil;
import com.lanrovan.android.obsaro.OnSocialLocationResultListener;
import com.lanrovan.lib.common.assist.Log;

/**
 * 将定位结果切换到主线程回传给Js
 */

public class SocialLocationListenerWrapper implements OnSocialLocationResultListener{

    public static final String TAG =  SocialLocationListenerWrapper.class.getName();

    private JsResponseCallback callback;
    private Handler handler;
    public SocialLocationListenerWrapper(JsResponseCallback callback) {
        this.callback = callback;
        // The Handler is bound to the main looper explicitly, so the wrapper can be built on any
        // thread, including the background thread in LBSLocationJsCallHandler.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onResult(final boolean success, final String message) {
        postResult(success, message);
    }

    private void postResult(final boolean success, final String message) {
        Log.debug(TAG, "callback: " + message);
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.callback(JsonUtil.buildResponse(success, message).toString());
                        Log.debug(TAG, "jsResponseCallback.callback(message);");
                    }
                }
            });
        }
    }
}
