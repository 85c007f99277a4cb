/*
 * Holds the email login fields sent for a refresh and turns them into a JSONObject by
 * round-tripping through Gson.
 */
package com.lanrovan.android.sdkemaillogin.data;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.sdkemaillogin.utils.ErRSA;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邮箱刷新的实体类
 */
@Keep
public class ErClawerEmail {
    //邮箱
    public String mail;
    //密码
    public String password;
    //cookie
    public String cookie;
    public String extend;
    public String mainUrl;
    public String callbackUrl;
    public String lastImportTime;

    public JSONObject toJson(){
        try {
            // Overwrites the password field itself with URL-encoded ErRSA output, so calling
            // toJson twice encrypts it twice. If either step throws, the password is left as it
            // was.
            password = URLEncoder.encode(ErRSA.encrypt(password), "utf-8");
        } catch (Exception e) {
        }
        String result = new Gson() .toJson(this);
        JSONObject json;
        try {
            json = new JSONObject(result);
        }catch (JSONException e){
            // Falls back to an empty object when the Gson output cannot be parsed by org.json.
            json = new JSONObject();
        }
        return json;
    }
}
