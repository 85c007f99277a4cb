package com.lanrovan.android.sdkdebtassetmanager.app.vo.listdata;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * A card's manual repayments (no field of it is read yet).
 */
@Keep
public class ListReturnDetail implements CCMObjectConvertable<ListReturnDetail> {

    @Override
    public ListReturnDetail fromJson(String json) {
        return new Gson().fromJson(json, ListReturnDetail.class);
    }
}
