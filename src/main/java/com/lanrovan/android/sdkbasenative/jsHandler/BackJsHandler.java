/*
 * Lets a web page take over the host's back button. When the JSON field "isShielded" is "1" in any
 * case, it installs a back function that returns true and, only while the current URL contains one
 * of two partner hosts, answers the page with {"code":0}. Any other value installs a back function
 * that returns false. Exceptions while installing are swallowed, so a bad request leaves the
 * previous back function in place.
 */
package com.lanrovan.android.sdkbasenative.jsHandler;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.lanrovan.lib.common.utils.StrUtils;

import org.json.JSONObject;

import rx.functions.Func0;

/**
 * ++++++++++++     change android back button in web view to app self define function      ++++++++++++++
 *
 */

public class BackJsHandler implements JsCallHandler {
    @Override
    public void handle(final WacWebViewContext ctx, JSONObject jsonObject, final JsResponseCallback jsResponseCallback) {
        try {
            String isShieldBack = jsonObject.optString("isShielded");
            // optString gives "" for a missing key, and calling equalsIgnoreCase on the constant
            // avoids a null receiver, so an absent field counts as not shielded.
            boolean itShouldShield = "1".equalsIgnoreCase(isShieldBack);
            if (itShouldShield) {
                ctx.getHost().customBackFunction(new Func0<Boolean>() {
                    @Override
                    public Boolean call() {
                        return handleBackInWebView();
                    }

                    public Boolean handleBackInWebView() {
                        // The URL is read from the web view on every back press, so the check
                        // follows navigation after this handler ran; an empty URL skips the reply
                        // but still returns true.
                        if (StrUtils.isEmpty(ctx.getWebView().getCurrentUrl()) == false
                                && (ctx.getWebView().getCurrentUrl().contains("paytest.partner.example") || ctx.getWebView().getCurrentUrl().contains("www.partner.example"))) {
                            if (jsResponseCallback != null) {
                                JSONObject backInfo = new JSONObject();
                                try {
                                    backInfo.put("code", 0);
                                } catch (Exception e) {
                                }
                                // The same callback is captured by the installed function, so it
                                // is invoked again on each qualifying back press, not just once.
                                jsResponseCallback.callback(backInfo.toString());
                            }
                        }
                        return true;
                    }
                });
            } else {
                ctx.getHost().customBackFunction(new Func0<Boolean>() {
                    @Override
                    public Boolean call() {
                        return allowBack();
                    }

                    public Boolean allowBack() {
                        // Returns false unconditionally, whatever page is showing.
                        return false;
                    }
                });
            }

        } catch (Exception e) {

        }
    }
}
