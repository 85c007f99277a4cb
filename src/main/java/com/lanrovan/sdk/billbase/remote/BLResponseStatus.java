/*
 * Holds a server response's status fields read from a JSONObject, along with the whole object as
 * rawJson text.
 */
package com.lanrovan.sdk.billbase.remote;

import org.json.JSONObject;

public class BLResponseStatus  implements BLJsonConvertable<BLResponseStatus> {
    public int statusCode; 	//状态码
    public String desc; //描述信息
    public int tokenCode; //token 验证错误码


    public String bizFrom;
    public String userToken;
    public String userRefreshToken;
    public String tid;
    public String rawJson;
    /**
     * optInt and optString do not throw on a missing key: absent numbers become 0 and absent
     * strings become empty.
     */
    public BLResponseStatus(JSONObject jsonObject ){
        statusCode = jsonObject.optInt("statusCode");
        desc = jsonObject.optString("desc");
        tokenCode  = jsonObject.optInt("tokenCode");

        bizFrom = jsonObject.optString("bizFrom");
        tokenCode  = jsonObject.optInt("tokenCode");
        userToken = jsonObject.optString("userToken");
        userRefreshToken = jsonObject.optString("userRefreshToken");
        tid = jsonObject.optString("tid");
        rawJson = jsonObject.toString();
    }

    /**
     * Leaves the ints at 0 and the strings, including rawJson, null.
     */
    public BLResponseStatus(){}

    @Override
    public String toString() {
        // Only statusCode and desc are included; the token fields are left out.
        return "BLResponseStatus{" +
                "status=" + statusCode +
                ", message='" + desc + '\'' +
                '}';
    }

}
