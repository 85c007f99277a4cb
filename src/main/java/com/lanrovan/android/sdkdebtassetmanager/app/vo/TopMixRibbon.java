package com.lanrovan.android.sdkdebtassetmanager.app.vo;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * The mixed carousel of the debt home (no field of it is read yet).
 */
@Keep
public class TopMixRibbon implements CCMObjectConvertable<TopMixRibbon> {

    @Override
    public TopMixRibbon fromJson(String json) {
        return new Gson().fromJson(json, TopMixRibbon.class);
    }
}
