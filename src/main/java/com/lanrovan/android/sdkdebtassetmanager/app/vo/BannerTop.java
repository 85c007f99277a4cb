package com.lanrovan.android.sdkdebtassetmanager.app.vo;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * The top banner of the debt home (no field of it is read yet).
 */
@Keep
public class BannerTop implements CCMObjectConvertable<BannerTop> {

    @Override
    public BannerTop fromJson(String json) {
        return new Gson().fromJson(json, BannerTop.class);
    }
}
