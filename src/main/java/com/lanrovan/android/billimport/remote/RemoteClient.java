package com.lanrovan.android.billimport.remote;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanrovan.android.a_ccmrequestsdk.CCMObjectRequest;
import com.lanrovan.android.billimport.entity.JsonBoolean;
import com.lanrovan.android.billimport.entity.JsonString;
import com.lanrovan.android.billimport.entity.ModifyData;
import com.lanrovan.android.sdkmanuallogin.remote.SmlRemoteConfig;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.HashMap;

/**
 * The card API calls of the manual card screens, on the card API host of the manual card SDK.
 */
public class RemoteClient {

    /** Adds a manual card. */
    public static void modifyCard(ModifyData data, Response.Listener<JsonBoolean> listener, WacErrorListener errorListener) {
        VolleyTools.getDefaultRequestQueue().add(new CCMObjectRequest<>(Request.Method.POST,
                SmlRemoteConfig.getBaseUrl() + "/cd/mb/add", com.alibaba.fastjson.JSONObject.toJSONString(data),
                JsonBoolean.class, listener, errorListener));
    }

    /** The bank of a card number, {"bankName", "bankId"}. */
    public static void searchBank(String cardNo, Response.Listener<JsonString> listener, WacErrorListener errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cardNo", cardNo);
        VolleyTools.getDefaultRequestQueue().add(new CCMObjectRequest<>(Request.Method.GET,
                SmlRemoteConfig.getBaseUrl() + "/cd/bank/search", params, JsonString.class, listener, errorListener));
    }
}
