package com.alipay.sdk.util;

/**
 * Stand-in (see com.alipay.sdk.app.PayTask): a payment's result code and the page to return to.
 */
public class H5PayResultModel {
    private final String resultCode;
    private final String returnUrl;

    public H5PayResultModel(String resultCode, String returnUrl) {
        this.resultCode = resultCode;
        this.returnUrl = returnUrl;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
