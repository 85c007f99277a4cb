package com.lanrovan.android.sdkmanuallogin.entity;

import android.support.annotation.Keep;

import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * An answer of the card API whose data is true or false.
 */
@Keep
public class SmlJsonBoolean implements CCMObjectConvertable<SmlJsonBoolean> {
    private boolean bool;

    public boolean getBoolean() {
        return bool;
    }

    @Override
    public SmlJsonBoolean fromJson(String json) {
        SmlJsonBoolean result = new SmlJsonBoolean();
        result.bool = Boolean.parseBoolean(json);
        return result;
    }
}
