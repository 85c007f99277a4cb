package com.lanrovan.android.sdkdebtassetmanager.app.vo;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * The ads of the debt home (no field of it is read yet).
 */
@Keep
public class ListHomeAd implements CCMObjectConvertable<ListHomeAd> {

    @Override
    public ListHomeAd fromJson(String json) {
        return new Gson().fromJson(json, ListHomeAd.class);
    }
}
