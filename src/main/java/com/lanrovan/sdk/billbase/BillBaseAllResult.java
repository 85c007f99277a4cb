package com.lanrovan.sdk.billbase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The states of several bill imports by their account or entry id; its JSON form is what the
 * import pages read.
 */
public class BillBaseAllResult extends JSONObject {

    public void putResult(String key, BillBaseResult result) {
        try {
            put(key, result);
        } catch (JSONException ignored) {
            // only a null key throws
        }
    }

    /**
     * Adds the result as its JSON text, a snapshot that later changes of the result leave as it is.
     */
    public void addResult(String key, BillBaseResult result) {
        try {
            put(key, result.toString());
        } catch (JSONException ignored) {
            // only a null key throws
        }
    }

    public BillBaseResult getResult(String key) {
        return (BillBaseResult) opt(key);
    }
}
