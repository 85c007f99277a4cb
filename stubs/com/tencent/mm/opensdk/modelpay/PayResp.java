package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat open SDK: the answer to a payment.
 */
public class PayResp extends BaseResp {
    @Override
    public int getType() {
        return PayReq.TYPE;
    }
}
