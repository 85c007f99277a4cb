package com.lanrovan.android.sdkhuabeiimport.data;

import android.support.annotation.Keep;

import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * An answer whose data is plain text (the crawler's task id).
 */
@Keep
public class ShbJsonString implements CCMObjectConvertable<ShbJsonString> {
    private String string;

    public String getString() {
        return string;
    }

    @Override
    public ShbJsonString fromJson(String json) {
        ShbJsonString result = new ShbJsonString();
        result.string = json;
        return result;
    }
}
