package com.lanrovan.android.billimport.entity;

import android.support.annotation.Keep;

import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * An answer of the card API whose data is true or false.
 */
@Keep
public class JsonBoolean implements CCMObjectConvertable<JsonBoolean> {
    private boolean bool;

    public boolean getBoolean() {
        return bool;
    }

    @Override
    public JsonBoolean fromJson(String json) {
        JsonBoolean result = new JsonBoolean();
        result.bool = Boolean.parseBoolean(json);
        return result;
    }
}
