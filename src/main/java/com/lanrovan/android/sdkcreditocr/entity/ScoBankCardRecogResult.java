package com.lanrovan.android.sdkcreditocr.entity;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * What the card API read from a bank card photo: the card number and its bank.
 */
@Keep
public class ScoBankCardRecogResult implements CCMObjectConvertable<ScoBankCardRecogResult> {
    private String cardNo;
    private String bankName;
    private long bankId;

    public String getCardNo() {
        return cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public long getBankId() {
        return bankId;
    }

    @Override
    public ScoBankCardRecogResult fromJson(String json) {
        return new Gson().fromJson(json, ScoBankCardRecogResult.class);
    }

    /** Its JSON form, as the route's caller gets it. */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
