package com.lanrovan.android.socialsecurity.loanlist.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers to the loan list's pages, in the form of its upload answer: {"code": 0, "data": ...} on
 * success, {"code": -1, "message": ...} on failure.
 */
public class JsonUtil {

    public static JSONObject buildResponse(boolean success, String message) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", success ? 0 : -1);
            object.put(success ? "data" : "message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
