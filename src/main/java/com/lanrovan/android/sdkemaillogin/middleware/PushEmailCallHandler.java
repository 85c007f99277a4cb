package com.lanrovan.android.sdkemaillogin.middleware;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.android.volley.Response;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkemaillogin.bridge.ErEmailLoginWebOnResultListener;
import com.lanrovan.android.sdkemaillogin.data.ErClawerEmail;
import com.lanrovan.android.sdkemaillogin.data.ListData.ErJsonString;
import com.lanrovan.android.sdkemaillogin.remote.ErRemoteClient;
import com.lanrovan.android.sdkemaillogin.utils.ERJumpData;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "push_email": a mail login page has logged in, {"email", "cookie", "mainUrl", "callbackUrl"}.
 * The session goes to the crawler, whose task id makes the mailbox logged in (886) for the status
 * manager to poll, and the password is kept for later refreshes. A page the user sees is then
 * closed with a success result for the web result listener, {"account", "tid"}; a page run in a
 * background fragment stays quiet.
 */
public class PushEmailCallHandler implements JsCallHandler {

    @Override
    public void handle(final WacWebViewContext context, JSONObject param, final JsResponseCallback callback) {
        final String email = param.optString("email");
        if (StrUtils.isEmpty(email)) {
            callback.error("email is empty");
            return;
        }
        final String pwd = WebEmailPwd.load(context);
        ErClawerEmail clawerEmail = new ErClawerEmail();
        clawerEmail.mail = email;
        clawerEmail.password = StrUtils.isEmpty(pwd) ? "" : optPwd(pwd);
        clawerEmail.cookie = param.optString("cookie");
        clawerEmail.mainUrl = param.optString("mainUrl");
        clawerEmail.callbackUrl = param.optString("callbackUrl");
        clawerEmail.extend = EmailRefreshSDK.getExtend();
        ErRemoteClient.getInstance().crawlerLogin(clawerEmail, new Response.Listener<ErJsonString>() {
            @Override
            public void onResponse(ErJsonString response) {
                String tid = response.getString();
                ErDataSaveUtils.save("now_tid", tid);
                ErStatusManager.getInstance().getWarehouse().updateStatusWithTid(email, 886, tid);
                if (!StrUtils.isEmpty(pwd)) {
                    ErDataSaveUtils.save("WEB_FOREVER_OTHER_PWD" + email, pwd);
                }
                callback.callback("{}");
                Uri page = Uri.parse(context.getWebView().getOriginalUrl());
                if (!"1".equals(page.getQueryParameter("is_web_email_login_from_fragment"))) {
                    finishWithResult(context, email, tid);
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                ErStatusManager.getInstance().getWarehouse().updateStatus(email, 885);
                ErStatusManager.getInstance().getWarehouse().setErrorMessage(email, error.getErrMsg());
                callback.error(error.getErrMsg());
            }
        });
    }

    private static String optPwd(String saved) {
        try {
            return new JSONObject(saved).optString("pwd");
        } catch (JSONException e) {
            return "";
        }
    }

    private static void finishWithResult(WacWebViewContext context, String email, String tid) {
        ErEmailLoginWebOnResultListener listener = EmailRefreshSDK.getWebResultListener();
        if (listener != null) {
            JSONObject data = new JSONObject();
            JSONObject result = new JSONObject();
            try {
                data.put("account", email);
                data.put("tid", tid);
                result.put(ERJumpData.RESULT_CODE_KEY, Activity.RESULT_OK);
                result.put(ERJumpData.RESULT_DATA_KEY, new Intent().putExtra(ERJumpData.PARSE_SUCCESS_DATA_KEY, data.toString()));
            } catch (JSONException ignored) {
                // fixed keys
            }
            EmailRefreshSDK.setWebResultListener(null);
            listener.onResult(result);
        }
        Activity activity = context.getHost().getAndroidContext();
        if (activity != null) {
            activity.finish();
        }
    }
}
