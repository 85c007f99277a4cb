package com.lanrovan.android.socialsecurity.loanlist.util;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer {"code": 0, "data": ...} or {"code": n, "error": "..."}; code 0 is success.
 */
public class JsonResult<T> {

    private int code;
    private String error;
    private T data;

    public static <T> JsonResult<T> parse(String json, Class<T> dataType) throws JSONException {
        JSONObject object = new JSONObject(json);
        JsonResult<T> result = new JsonResult<>();
        result.code = object.getInt("code");
        result.error = object.optString("error");
        Object data = object.opt("data");
        if (dataType.isInstance(data)) {
            result.data = dataType.cast(data);
        } else if (data != null && data != JSONObject.NULL) {
            result.data = new Gson().fromJson(data.toString(), dataType);
        }
        return result;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public T getData() {
        return data;
    }
}
