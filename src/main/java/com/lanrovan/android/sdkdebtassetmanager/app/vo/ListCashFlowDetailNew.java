package com.lanrovan.android.sdkdebtassetmanager.app.vo;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * A page of a bill's spending (no field of it is read yet).
 */
@Keep
public class ListCashFlowDetailNew implements CCMObjectConvertable<ListCashFlowDetailNew> {

    @Override
    public ListCashFlowDetailNew fromJson(String json) {
        return new Gson().fromJson(json, ListCashFlowDetailNew.class);
    }
}
