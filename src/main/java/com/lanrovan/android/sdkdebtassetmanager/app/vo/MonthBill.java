package com.lanrovan.android.sdkdebtassetmanager.app.vo;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * A card's bill not yet issued (no field of it is read yet).
 */
@Keep
public class MonthBill implements CCMObjectConvertable<MonthBill> {

    @Override
    public MonthBill fromJson(String json) {
        return new Gson().fromJson(json, MonthBill.class);
    }
}
