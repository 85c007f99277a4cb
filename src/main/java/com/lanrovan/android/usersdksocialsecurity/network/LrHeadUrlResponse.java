/*
 * Parses the avatar-path reply by reading errorCode into businessCode and avatar into url.
 */
package com.lanrovan.android.usersdksocialsecurity.network;

import com.lanrovan.android.usersdksocialsecurity.model.LrResponse;

import org.json.JSONObject;

public class LrHeadUrlResponse extends LrResponse {

    public int businessCode = DEFAULT_CODE;                 //响应中的状态码
    public String url = "";                                  //响应中的url

    public final static int DEFAULT_CODE = -1;
    public final static int SUCCESS_CODE = 0;

    @Override
    public boolean isSuccess() {
        return businessCode == 0;
    }

    @Override
    public void fromJson(JSONObject object) {
        // optInt gives 0 when errorCode is absent, so a reply without it counts as success. The
        // default of -1 only holds until fromJson runs.
        businessCode = object.optInt("errorCode");
        url = object.optString("avatar");
    }
}
