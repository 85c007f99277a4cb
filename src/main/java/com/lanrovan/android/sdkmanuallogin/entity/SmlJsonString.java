package com.lanrovan.android.sdkmanuallogin.entity;

import android.support.annotation.Keep;

import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * An answer of the card API whose data is kept as its JSON text.
 */
@Keep
public class SmlJsonString implements CCMObjectConvertable<SmlJsonString> {
    private String string;

    public String getString() {
        return string;
    }

    @Override
    public SmlJsonString fromJson(String json) {
        SmlJsonString result = new SmlJsonString();
        result.string = json;
        return result;
    }
}
