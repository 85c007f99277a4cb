package com.lanrovan.android.sdkdebtassetmanager.app.vo;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * A credit card's detail.
 */
@Keep
public class CreditCard implements CCMObjectConvertable<CreditCard> {
    private String bankName;
    private String cardNo;
    private String amount;

    @Override
    public CreditCard fromJson(String json) {
        return new Gson().fromJson(json, CreditCard.class);
    }

    @Override
    public String toString() {
        return bankName + " " + cardNo + " " + amount;
    }
}
