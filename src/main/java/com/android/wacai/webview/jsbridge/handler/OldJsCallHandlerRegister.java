/*
 * Registers the legacy "compat" bridge actions in the shared handler registry: token-failure
 * reporting, closing the page with a message for the caller, turning back into close with a
 * message, and setting the navigation title. Messages go back to the opener in an Intent extra
 * under DATA_JS_CALL, returned with RESULT_OK.
 */
package com.android.wacai.webview.jsbridge.handler;

import android.app.Activity;
import android.content.Intent;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostInfoUpdater2;
import com.lanrovan.lib.common.sdk.SDKManager;

public class OldJsCallHandlerRegister {

    public static final String DATA_JS_CALL = "data_js_call";

    public static void register() {
        JsCallerHandlerManager.register("compatTokenFailed", (context, param, callback) -> {
            int code;
            try {
                // The code arrives as text; a missing value reads as "", which fails to parse, and
                // so does any non-numeric text, and both become -1.
                code = Integer.parseInt(param.optString("code"));
            } catch (NumberFormatException e) {
                code = -1;
            }
            String message = param.optString("error");
            HostInfoUpdater updater = SDKManager.getInstance().getHostInfoUpdater();

            // HostInfoUpdater2 refreshes the token asynchronously and the reply waits for it;
            // otherwise the plain updater is notified and "{}" is sent at once.
            if (updater instanceof HostInfoUpdater2) {
                ((HostInfoUpdater2) updater).refreshToken(code, message, (responseCode, responseError) -> {
                    // A refresh that finishes after the host is destroyed produces no reply.
                    if (context.getHost().isDestroyed()) {
                        return;
                    }
                    // Sent as {"code":N} with the code from the refresh response.
                    callback.callback("{\"code\":" + responseCode + "}");
                });
            } else {
                Log.warn("tokenFailed", "SDK Manager should init by HostInfoUpdater2");
                updater.onTokenFailed(code, message);
                callback.callback("{}");
            }
        });

        JsCallerHandlerManager.register("compatCloseWebViewWithMessage", (context, param, callback) -> {
            String openBackMessage = param.optString("message");
            if (!context.getHost().isDestroyed()) {
                Intent intent = new Intent();
                intent.putExtra(DATA_JS_CALL, openBackMessage);
                // The result has to be set before destroy so that the opener receives the message.
                context.getHost().setResult(Activity.RESULT_OK, intent);
                context.getHost().destroy();
            }
        });

        JsCallerHandlerManager.register("compatTransformBackToCloseWithMessage", (context, param, callback) -> {
            String openBackMessage = param.optString("message");
            if (!context.getHost().isDestroyed()) {
                // Nothing happens now: the message is captured and only returned when the user
                // presses back, which then closes the host.
                context.getHost().customBackAction(() -> {
                    Intent intent = new Intent();
                    intent.putExtra(DATA_JS_CALL, openBackMessage);
                    context.getHost().setResult(Activity.RESULT_OK, intent);
                    context.getHost().destroy();
                });
            }

        });

        JsCallerHandlerManager.register("compatSetNavTitle", (context, param, callback) -> {
            // A missing title reads as an empty string, which is still passed to the nav bar.
            String title = param.optString("title");
            context.getHost().getNavBar().setTitle(title);

        });

    }
}
