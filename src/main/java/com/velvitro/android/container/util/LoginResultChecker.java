package com.velvitro.android.container.util;

import org.json.JSONObject;

/**
 * The login route answers {"status": "success"} when the user logged in.
 */
public class LoginResultChecker {
    public static boolean isSuccess(Object result) {
        try {
            return result != null && "success".equals(new JSONObject(String.valueOf(result)).optString("status"));
        } catch (Exception e) {
            return false;
        }
    }
}
