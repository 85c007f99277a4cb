package com.lanrovan.android.sdkdebtassetmanager.app.vo;

import android.support.annotation.Keep;

import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * An answer of the card API whose data is a number; no data counts as 0.
 */
@Keep
public class JsonInteger implements CCMObjectConvertable<JsonInteger> {
    private int num;

    public int getNum() {
        return num;
    }

    @Override
    public JsonInteger fromJson(String json) {
        JsonInteger result = new JsonInteger();
        result.num = json == null ? 0 : Integer.parseInt(json.trim());
        return result;
    }
}
