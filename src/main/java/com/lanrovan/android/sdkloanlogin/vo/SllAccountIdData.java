/*
 * Holds an account id that Gson reads from the JSON key accountId. When that key is absent, the id
 * stays null, which is why the getter is nullable.
 */
package com.lanrovan.android.sdkloanlogin.vo;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

@Keep
public class SllAccountIdData implements CCMObjectConvertable<SllAccountIdData> {
    private Long accountId;

    @Nullable
    public Long getAccountId() {
        return accountId;
    }

    @Override
    public SllAccountIdData fromJson(String s) {
        SllAccountIdData accountIdData = new Gson().fromJson(s, SllAccountIdData.class);
        return accountIdData;
    }
}
