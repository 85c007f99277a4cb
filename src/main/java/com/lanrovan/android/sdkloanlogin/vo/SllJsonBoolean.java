/*
 * Wraps a boolean read from a raw response body. Boolean.parseBoolean gives true only for "true"
 * in any letter case, so "TRUE" is true, while "1", an empty string or null is false.
 */
package com.lanrovan.android.sdkloanlogin.vo;

import android.support.annotation.Keep;

import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

@Keep
public class SllJsonBoolean implements CCMObjectConvertable<SllJsonBoolean> {
    private boolean bool = false;

    public SllJsonBoolean(boolean b) {
        this.bool = b;
    }

    public SllJsonBoolean() {
    }

    public boolean getBoolean() {
        return bool;
    }

    @Override
    public SllJsonBoolean fromJson(String s) {
        SllJsonBoolean sjb = new SllJsonBoolean(Boolean.parseBoolean(s));
        return sjb;
    }

}
