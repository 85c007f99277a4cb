package com.alipay.sdk.app;

import android.app.Activity;

import com.alipay.sdk.util.H5PayResultModel;

/**
 * Stand-in for the Alipay payment SDK's pay task (com.alipay.sdk, served by no registry; a
 * payment service that is not rebuilt). No payment is ever made: every pay URL is taken and
 * answered, on the caller's thread, as not paid (result code "4000", no return URL).
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * @return whether the URL was taken as a payment (always, here)
     */
    public boolean payInterceptorWithUrl(String url, boolean isShowPayLoading, H5PayCallback callback) {
        if (callback != null) {
            callback.onPayResult(new H5PayResultModel("4000", null));
        }
        return true;
    }
}
