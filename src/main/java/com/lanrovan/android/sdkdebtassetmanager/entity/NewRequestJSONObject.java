package com.lanrovan.android.sdkdebtassetmanager.entity;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * The answer of a gateway call (no field of it is read yet).
 */
@Keep
public class NewRequestJSONObject implements CCMObjectConvertable<NewRequestJSONObject> {

    @Override
    public NewRequestJSONObject fromJson(String json) {
        return new Gson().fromJson(json, NewRequestJSONObject.class);
    }
}
