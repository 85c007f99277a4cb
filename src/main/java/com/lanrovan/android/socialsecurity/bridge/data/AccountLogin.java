/*
 * Pairs an orgId with an orgName and serializes the pair to JSON with Gson, returning an empty
 * string instead when serialization throws.
 */
package com.lanrovan.android.socialsecurity.bridge.data;

import com.google.gson.Gson;

public class AccountLogin {
    public String orgId;
    public String orgName;

    public AccountLogin(String orgId, String orgName) {
        this.orgId = orgId;
        this.orgName = orgName;
    }

    public static String getJson(AccountLogin accountLogin) {
        String json = "";
        try {
            json = new Gson().toJson(accountLogin);
        } catch (Exception e) {
        }
        return json;
    }
}
