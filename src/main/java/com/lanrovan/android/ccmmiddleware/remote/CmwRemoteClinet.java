package com.lanrovan.android.ccmmiddleware.remote;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.lanrovan.android.ccmmiddleware.data.JsonBoolean;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page middleware's server: it takes the device's details and the user's location for the
 * logged-in user.
 */
public class CmwRemoteClinet {

    /**
     * Set through CcmMiddleWareSDK.
     */
    public static String host = "https://credit.corp.example";

    private static CmwRemoteClinet sInstance;

    public static synchronized CmwRemoteClinet getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CmwRemoteClinet();
        }
        return sInstance;
    }

    /**
     * The server the requests go to.
     */
    public static String getHost() {
        return host;
    }

    public void uploadDeviceInfo(Response.Listener<JsonBoolean> listener, WacErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("deviceId", SDKManager.getInstance().getDeviceId());
            body.put("brand", Build.BRAND);
            body.put("model", Build.MODEL);
            body.put("osVersion", Build.VERSION.RELEASE);
            body.put("appVersion", SDKManager.getInstance().getAppVersion());
            body.put("platform", SDKManager.getInstance().getPlatform());
            body.put("mc", SDKManager.getInstance().getMc());
        } catch (JSONException ignored) {
        }
        post("/api/ccm/device", body, listener, errorListener);
    }

    public void uploadLocation(String lat, String lng, Response.Listener<JsonBoolean> listener,
                               WacErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("lat", lat);
            body.put("lng", lng);
        } catch (JSONException ignored) {
        }
        post("/api/ccm/location", body, listener, errorListener);
    }

    private void post(String path, JSONObject body, Response.Listener<JsonBoolean> listener,
                      WacErrorListener errorListener) {
        VolleyTools.getDefaultRequestQueue().add(new JsonObjectRequestBuilder<JsonBoolean>()
                .setJsonObjectParams(body)
                .setResultClass(JsonBoolean.class)
                .setUrl(host + path)
                .addHeader("X-Access-Token", SDKManager.getInstance().getHostInfo().getToken())
                .setResponseListener(listener)
                .setErrorListener(errorListener)
                .build());
    }
}
