package com.lanrovan.android.sdkemaillogin.data.ListData;

import android.support.annotation.Keep;

import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * An answer whose data is plain text (the crawler's task id).
 */
@Keep
public class ErJsonString implements CCMObjectConvertable<ErJsonString> {
    private String string;

    public String getString() {
        return string;
    }

    @Override
    public ErJsonString fromJson(String json) {
        ErJsonString result = new ErJsonString();
        result.string = json;
        return result;
    }
}
