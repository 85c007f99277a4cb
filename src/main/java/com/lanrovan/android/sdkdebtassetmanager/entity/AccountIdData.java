/*
 * Holds an account id parsed from JSON with Gson; fromJson always builds a fresh instance, so the
 * receiver only selects the type.
 */
package com.lanrovan.android.sdkdebtassetmanager.entity;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

public class AccountIdData implements CCMObjectConvertable<AccountIdData>{

    private Long accountId;

    @Nullable
    public Long getAccountId() {
        return accountId;
    }

    @Override
    public AccountIdData fromJson(String json) {
        return new Gson().fromJson(json,AccountIdData.class);
    }

}
