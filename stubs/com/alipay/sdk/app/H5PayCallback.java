package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

/**
 * Stand-in (see PayTask): the answer of a payment taken from a web page's URL.
 */
public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
