package com.lanrovan.android.sdkdebtassetmanager.app.vo;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * A page of a card's monthly bills (no field of it is read yet).
 */
@Keep
public class ListMonthBill implements CCMObjectConvertable<ListMonthBill> {

    @Override
    public ListMonthBill fromJson(String json) {
        return new Gson().fromJson(json, ListMonthBill.class);
    }
}
