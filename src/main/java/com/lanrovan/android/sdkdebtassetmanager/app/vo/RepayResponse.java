package com.lanrovan.android.sdkdebtassetmanager.app.vo;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * The answer to switching a card's manual repayment.
 */
@Keep
public class RepayResponse implements CCMObjectConvertable<RepayResponse> {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    @Override
    public RepayResponse fromJson(String json) {
        return new Gson().fromJson(json, RepayResponse.class);
    }
}
