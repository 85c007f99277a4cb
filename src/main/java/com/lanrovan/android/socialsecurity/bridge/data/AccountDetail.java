/*
 * Account entry with an id, an organisation name and a refresh marker kept as a string; the
 * constructors fill these from left to right.
 */
package com.lanrovan.android.socialsecurity.bridge.data;

import com.google.gson.annotations.SerializedName;

public class AccountDetail {

    @SerializedName("accountId")
    public String accountId;

    @SerializedName("orgName")
    public String orgName;

    @SerializedName("needRefresh")
    public String needRefresh;

    /**
     * Leaves orgName and needRefresh null.
     */
    public AccountDetail(String accountId) {
        this.accountId = accountId;
    }

    public AccountDetail(String accountId, String orgName) {
        this.accountId = accountId;
        this.orgName = orgName;
    }

    public AccountDetail(String accountId, String orgName, String needRefresh) {
        this.accountId = accountId;
        this.orgName = orgName;
        this.needRefresh = needRefresh;
    }
}
