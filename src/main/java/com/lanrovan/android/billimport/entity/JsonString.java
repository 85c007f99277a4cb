package com.lanrovan.android.billimport.entity;

import android.support.annotation.Keep;

import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * An answer of the card API whose data is kept as its JSON text.
 */
@Keep
public class JsonString implements CCMObjectConvertable<JsonString> {
    private String string;

    public String getString() {
        return string;
    }

    @Override
    public JsonString fromJson(String json) {
        JsonString result = new JsonString();
        result.string = json;
        return result;
    }
}
