/*
 * Carries an organization id and name. The service decodes these from router JSON into intent
 * extras, and the class can serialize itself with Gson.
 */
package com.lanrovan.sdk.socialsecurity.data;

import com.google.gson.Gson;

public class AccountLogin {
    public String orgId;
    public String orgName;

    public AccountLogin(String orgId, String orgName) {
        this.orgId = orgId;
        this.orgName = orgName;
    }

    /**
     * If Gson throws, the error is dropped and an empty string is returned.
     */
    public static String getJson(AccountLogin accountLogin) {
        String result = "";
        try {
            Gson gson = new Gson();
            result = gson.toJson(accountLogin);
        } catch (Exception e) {
            // Do Nothing.
        }
        return result;
    }
}
