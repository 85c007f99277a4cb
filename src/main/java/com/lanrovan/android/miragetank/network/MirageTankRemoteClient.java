/*
 * Sends the status request through Volley. requestStatus builds a signed body. sendRequest turns
 * that body into a JSON request against the configured base address, applies a retry policy and
 * puts the request on the shared queue. Results come back only through the listeners passed in.
 */
package com.lanrovan.android.miragetank.network;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.lanrovan.android.miragetank.MirageTankConfig;
import com.lanrovan.android.miragetank.MirageTankSDK;
import com.lanrovan.android.miragetank.entity.JsonConverTable;
import com.lanrovan.android.miragetank.entity.MirageTankRequest;
import com.lanrovan.android.miragetank.entity.MirageTankResult;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.MD5Util;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.builder.RequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONObject;

public class MirageTankRemoteClient {

    private MirageTankConfig config;

    public MirageTankRemoteClient(MirageTankConfig config) {
        this.config = config;
    }

    /**
     * The path is appended to the base address unchanged, so it needs its leading slash. The retry
     * count comes from the config held by MirageTankSDK, not from this client's config; both are
     * the same object when MirageTankSDK created this client.
     */
    private <T> void sendRequest(String url, JsonConverTable requestParams, Class<T> resultClass, Response.Listener<T> successListener, WacErrorListener errorListener) {
        JSONObject object = requestParams != null ? requestParams.toJsonObject() : null;

        String httpPath = config.getBaseUrl() + url;

        // The retry policy uses a 2500 ms initial timeout and a backoff multiplier of 1.0, so
        // every attempt keeps the same 2500 ms timeout. For example, a retry limit value of 2
        // allows up to three attempts.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(
                2500,
                MirageTankSDK.getMirageTankConfig().getRetryLimit(),
                1.0f
        );

        RequestBuilder builder = new JsonObjectRequestBuilder<T>()
                .setHttpPath(httpPath)
                .setJsonObjectParams(object)
                .setResultClass(resultClass)
                .setRetryPolicy(retryPolicy)
                .setResponseListener(successListener)
                .setErrorListener(errorListener);

        Request request = builder.build();

        RequestQueue requestQueue = VolleyTools.getDefaultRequestQueue();
        requestQueue.add(request);
    }


    /**
     * The signature is the MD5 of app key, app secret and current millisecond time, joined with no
     * separator. The same time string is sent, so the receiver can recompute the hash. For
     * example, key "k", secret "s" and time 1000 hash "ks1000".
     */
    private MirageTankRequest createRequestParams() {

        String appKey = String.valueOf(SDKManager.getInstance().getAppKey());
        String appSecret = String.valueOf(SDKManager.getInstance().getAppSecret());
        String currentTime = String.valueOf(System.currentTimeMillis());

        String sign = appKey + appSecret + currentTime;


        MirageTankRequest request = new MirageTankRequest();
        request.sign = MD5Util.md5(sign);
        request.timestamp = currentTime;

        return request;
    }

    /**
     * The listeners pass through unchanged. sendRequest joins the relative path to the base
     * address.
     */
    public void requestStatus(Response.Listener<MirageTankResult> successListener, WacErrorListener errorListener) {

        String url = "/mirage/status";

        MirageTankRequest requestParams = createRequestParams();
        Response.Listener<MirageTankResult> success = successListener;
        WacErrorListener error = errorListener;

        sendRequest(url, requestParams, MirageTankResult.class, success, error);

    }

}
