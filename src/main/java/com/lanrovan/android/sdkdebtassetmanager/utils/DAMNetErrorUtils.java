/*
 * Turns a WacError into a notice dialog for the user. showNetErrorWithTag logs the response
 * details, then takes the error's own message or a generic fallback. It shows nothing when the
 * message equals the no-data string, the Context is not a DAMIActivityContext, or the activity is
 * destroyed or its page has finished. Otherwise it shows a CmwNoticeDialog whose icon shows
 * whether the failure was connectivity-related.
 */
package com.lanrovan.android.sdkdebtassetmanager.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.sdkdebtassetmanager.R;
import com.lanrovan.android.sdkdebtassetmanager.app.base.DAMIActivityContext;
import com.lanrovan.android.ccmmiddleware.middleware.ex.widget.CmwNoticeDialog;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.util.Arrays;
import java.util.Map;

/**
 * note：NetError util use to show errors in a dialog
 */

public class DAMNetErrorUtils {

    public static void showNetError(Context context, WacError error) {
        showNetErrorWithTag(context, error, null);
    }

    /**
     * a non-empty tag also logs the volley error
     */
    public static void showNetErrorWithTag(Context context, WacError error, String tag) {
        // A null context or error is ignored before anything is logged.
        if (context == null || error == null) {
            return;
        }

        String message;
        VolleyError volleyError = error.getVolleyError();

        // This runs before any of the early returns, so response details are logged even when no
        // dialog appears.
        logVolleyError(volleyError);

        if (!TextUtils.isEmpty(error.getErrMsg())) {
            if (!TextUtils.isEmpty(tag)) {
                DAMLogUtils.logError(volleyError.toString());
            }
            message = error.getErrMsg();
        } else {
            message = "发生未知错误";
        }

        // 为nodata不展示
        if (DAMAppDataUtils.getString(R.string.no_data).equals(message)) {
            return;
        }

        //判断对话框展示
        if (!(context instanceof DAMIActivityContext)) {
            return;
        }

        if (((Activity) context).isDestroyed()) {
            return;
        }

        if (((DAMIActivityContext) context).isPageFinished()) {
            return;
        }

        // 显示
        int resId;
        // Timeouts and lost connections get the wifi icon. Every other error, including a null
        // volley error, gets the generic icon.
        if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError) {
            resId = R.drawable.big_wifi;
        } else {
            resId = R.drawable.error;
        }

        CmwNoticeDialog dialog = new CmwNoticeDialog((Activity) context, resId, null, message);
        dialog.show();
    }

    /**
     * 打印错误信息
     */
    public static void logVolleyError(VolleyError volleyError) {
        // Runs only in debug mode and only when a response exists. It prints the status, headers,
        // not-modified flag and timing, then the body both as a byte list and decoded with the
        // default charset.
        if (SDKManager.getInstance().getConfig().isDebug() && volleyError != null) {
            NetworkResponse networkResponse = volleyError.networkResponse;
            if (networkResponse != null) {
                DAMLogUtils.logError("------------------------------------------------------");
                DAMLogUtils.logError("statusCode    : " + networkResponse.statusCode);
                for (Map.Entry<String, String> entry : networkResponse.headers.entrySet()) {
                    DAMLogUtils.logError("header        : " + entry.getKey() + " = " + entry.getValue());
                }
                DAMLogUtils.logError("notModified   : " + networkResponse.notModified);
                DAMLogUtils.logError("networkTimeMs : " + networkResponse.networkTimeMs);
                DAMLogUtils.logError("rawData       : " + Arrays.toString(networkResponse.data));
                DAMLogUtils.logError("responseData  : " + new String(networkResponse.data));
                DAMLogUtils.logError("------------------------------------------------------");
            }
        }
    }

}
