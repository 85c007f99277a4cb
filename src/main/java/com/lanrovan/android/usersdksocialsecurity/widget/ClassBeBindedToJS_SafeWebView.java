/*
 * Static bridge methods that let a WebView page hand a login result back to its hosting Activity.
 * saveInformation is the entry point: when the WebView's Context is both an Activity and a
 * JSCallback, it parses the trimmed JSON via saveUserinfo, then passes the success flag to
 * authorizedResult. That method sets the Activity result, shows a toast on failure and calls
 * onFinish last.
 */
package com.lanrovan.android.usersdksocialsecurity.widget;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.lanrovan.android.usersdksocialsecurity.LoginType;
import com.lanrovan.android.usersdksocialsecurity.R;
import com.lanrovan.android.usersdksocialsecurity.UserManager;
import com.lanrovan.android.usersdksocialsecurity.activity.LrLoginActivity;
import com.lanrovan.android.usersdksocialsecurity.model.LrAccountResp;

import org.json.JSONObject;

/***
 * a basic class to be used together with SafeWebView
 */
public class ClassBeBindedToJS_SafeWebView {

    /**
     * 保存用户信息，成功则返回true。
     *
     * @param userinfo JSON格式的用户信息
     */
    @JavascriptInterface
    public static boolean saveUserinfo(WebView webview, String userinfo) {
        boolean isSuccess = false;

        if (userinfo != null) {
            try {
                // Any exception, from malformed JSON or from the parse or login calls, leaves the
                // result false.
                final LrAccountResp lrAccountResp = LrAccountResp.fromJsonOld(new JSONObject(userinfo));
                isSuccess = LrLoginActivity.onLoginSuccess(lrAccountResp, LoginType.TECENT_WEIBO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return isSuccess;
    }

    /**
     * Implemented by the host Activity; onFinish marks the end of the flow.
     */
    public interface JSCallback {
        void onFinish();
    }

    @JavascriptInterface
    public static void authorizedResult(Activity mActivity,JSCallback mCallback, boolean isSuccess) {
        // The result carries the Activity's own intent as data in both cases.
        if (isSuccess) {
            mActivity.setResult(Activity.RESULT_OK, mActivity.getIntent());
        } else {
            mActivity.setResult(Activity.RESULT_CANCELED, mActivity.getIntent());
            // The failure text depends on login state: the user-mismatch message when someone is
            // already logged in, otherwise the general authorization error.
            if (UserManager.getInstance().isLogin()) {
                Toast.makeText(mActivity, mActivity.getString(R.string.lr_userUnmatched), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity, mActivity.getString(R.string.lr_txtAppAuthorizeError), Toast.LENGTH_SHORT).show();
            }
        }
        // Runs for both success and failure.
        mCallback.onFinish();
    }

    @JavascriptInterface
    public static void saveInformation(WebView webview, String userinfo) {
        Context context = webview.getContext();
        // Null, blank input or a context of the wrong type does nothing: no result is set and
        // onFinish is not called.
        if ((context!= null && context instanceof Activity && context instanceof  JSCallback) && userinfo != null && userinfo.trim().length() > 0){
            authorizedResult((Activity)context,(JSCallback)context,ClassBeBindedToJS_SafeWebView.saveUserinfo(webview, userinfo.trim()));
        }
    }

}
