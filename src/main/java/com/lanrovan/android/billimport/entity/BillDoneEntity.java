package com.lanrovan.android.billimport.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * How a bill import flow ended, as its caller hears it: {"code": 666} imported, 667 cancelled,
 * 671 deleted.
 */
public class BillDoneEntity {
    private final int code;

    public BillDoneEntity(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("code", code).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
