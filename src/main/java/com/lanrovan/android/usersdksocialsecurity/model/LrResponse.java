/*
 * Base for reply parsing: it reads the shared code and error from the body, and isSuccess tests
 * the code against 0.
 */
package com.lanrovan.android.usersdksocialsecurity.model;

import com.lanrovan.android.usersdksocialsecurity.LrApplication;
import com.lanrovan.android.usersdksocialsecurity.R;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LrResponse implements LrResponseConvertible {
    public static final int SUCCESS_CODE = 0;// code = 0,表示请求成功
    public static final int DEFAULT_CODE = -1;
    public int businessCode = -1; // 业务处理码。默认值为-1，表示没有返回码，可作为默认值。
    public String errorMsg = "";

    /**
     * 判断是否返回 isSuccess().
     * @return boolean
     */
    public boolean isSuccess() {
        return businessCode == SUCCESS_CODE;
    }

    @Override
    public void fromJson(JSONObject json) {
        // A missing or non-numeric code counts as failure: the code is reset to -1 and the
        // parse-error message replaces any error text; error itself is optional and becomes empty.
        try {
            businessCode = json.getInt("code");
            errorMsg = json.optString("error");
        } catch (JSONException e) {
            businessCode = -1;
            errorMsg = LrApplication.getContext().getString(R.string.lr_parse_error);
        }
    }

    @Override
    public void fromHeaders(Map<String, String> headers) {
    }

}
