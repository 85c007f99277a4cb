/*
 * Carries one account id between router JSON and intents, and can serialize itself with Gson.
 */
package com.lanrovan.sdk.socialsecurity.data;

import com.google.gson.Gson;

public class AccountDetail {
    public String accountId;

    public AccountDetail(String accountId) {
        this.accountId = accountId;
    }

    /**
     * Returns an empty string instead of throwing if Gson fails.
     */
    public static String getJson(AccountDetail accountDetail) {
        String result = "";
        try {
            Gson gson = new Gson();
            result = gson.toJson(accountDetail);
        } catch (Exception e) {
            // Do Nothing.
        }
        return result;
    }

}
