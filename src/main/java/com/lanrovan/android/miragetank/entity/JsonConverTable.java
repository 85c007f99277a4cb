/*
 * Base class that gives entities Gson serialisation, either as a JSON string or as an org.json
 * object parsed from that string.
 */
package com.lanrovan.android.miragetank.entity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverTable {
    public String toJson() {
        return new Gson().toJson(this);
    }
    /**
     * Returns null if the Gson output cannot be parsed as a JSON object; the error is only
     * printed.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }
}
