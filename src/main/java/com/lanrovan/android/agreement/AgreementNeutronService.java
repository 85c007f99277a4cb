package com.lanrovan.android.agreement;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.lanrovan.android.agreement.activity.WebViewActivity;
import com.lanrovan.android.agreement.bean.NtResult;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.usersdksocialsecurity.Agreements;
import com.lanrovan.android.usersdksocialsecurity.model.LrAgreementResp;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * Routes of dj-agreement-sdk: whether the privacy agreement still has to be shown, the dialog
 * that asks for it, and the page with its text.
 */
public class AgreementNeutronService {

    /**
     * Answers {"code":1} while the agreement is not accepted, else {"code":0}.
     */
    public void shouldShowAgreementDialog(Activity activity, String params, INeutronCallBack callBack) {
        NtResult result = new NtResult();
        result.setCode(AgreementDialogUtil.isAccepted() ? 0 : 1);
        callBack.onDone(JSON.toJSONString(result));
    }

    /**
     * Answers {"code":0} once the user accepts; declining closes the activity.
     */
    public void showAgreementDialog(Activity activity, String params, final INeutronCallBack callBack) {
        AgreementDialogUtil.showDialog(activity, new Runnable() {
            @Override
            public void run() {
                callBack.onDone(JSON.toJSONString(new NtResult()));
            }
        });
    }

    /**
     * Opens the agreement's page; a failed fetch reaches the callback, when there is one.
     */
    public void jumpToPrivateAgreement(final Activity activity, String params, final INeutronCallBack callBack) {
        Agreements.get(new Response.Listener<LrAgreementResp>() {
            @Override
            public void onResponse(LrAgreementResp response) {
                WebViewActivity.start(activity, response.agreeUrl);
                if (callBack != null) {
                    callBack.onDone(response.agreeUrl);
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                if (callBack != null) {
                    callBack.onError(new Error(error.getErrMsg()));
                }
            }
        });
    }
}
