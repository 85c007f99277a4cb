/*
 * Sends push ID registrations to the server as JSON POST requests queued on the default Volley
 * queue. The base address, test or production, is chosen from the host configuration.
 */
package com.lanrovan.android.pushsdk.data.source.remote;

import android.support.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.lanrovan.android.pushsdk.PushSDKConfig;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteDataSource {
    private static RemoteDataSource INSTANCE;

    public static String DEV_PATH = "http://push-api.test.example/";
    public static String PRODUCTION_PATH = "https://push-api.example/";


    public static RemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RemoteDataSource();
        }
        return INSTANCE;
    }

    public void uploadPushID(@NonNull PushIdRequest request
            , Response.Listener<String> responseListener
            , WacErrorListener errorListener){
        // When PushSDKConfig.uploadDisabled is set, nothing is queued and neither listener is
        // called, so the token stays unsent in storage.
        String httpPath = "msg/user/pushid";
        if(!PushSDKConfig.uploadDisabled) {
            post(request, String.class, httpPath, responseListener, errorListener);
        }
    }

    private <T> void post(@NonNull  Object request, Class<T> clazz,
                          String methodPath, Response.Listener<T> responseListener,
                          WacErrorListener errorListener) {

        JSONObject jsonBody;
        try {
            Gson gson = new Gson();
            // The request object goes through Gson to a string and then into a JSONObject, because
            // the builder takes a JSONObject as its body.
            String gsonStr = gson.toJson(request);
            jsonBody = new JSONObject(gsonStr);
            final JsonObjectRequestBuilder<T> builder = new JsonObjectRequestBuilder<>();
            Request requestConfig = builder.setJsonObjectParams(jsonBody)
                    .setResultClass(clazz)
                    .setHttpPath(getHttpPath(methodPath))
                    .setErrorListener(errorListener)
                    .setResponseListener(responseListener)
                    .build();

            VolleyTools.getDefaultRequestQueue().add(requestConfig);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String getHttpPath(String methodPath) {
        // The relative method path is appended to the base: msg/user/pushid follows the production
        // base unless the host config reports a test environment.
        String url = PRODUCTION_PATH;

        if (SDKManager.getInstance().getHostConfig().isTestEnv()) {
            url = DEV_PATH;
        }
        url += methodPath;
        return url;
    }

}
