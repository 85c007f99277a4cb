package com.lanrovan.android.sdkdebtassetmanager.app.vo;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * A loan account's detail.
 */
@Keep
public class Loan implements CCMObjectConvertable<Loan> {
    private String name;
    private String amount;

    @Override
    public Loan fromJson(String json) {
        return new Gson().fromJson(json, Loan.class);
    }

    @Override
    public String toString() {
        return name + " " + amount;
    }
}
