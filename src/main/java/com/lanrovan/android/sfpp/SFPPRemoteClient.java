package com.lanrovan.android.sfpp;

import com.android.volley.Response;
import com.lanrovan.android.sfpp.remote.SFPPRemoteConfig;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.MultiPartRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;

/**
 * Sends the pictures of a face check to the server, which judges them.
 */
public class SFPPRemoteClient {

    public static void uploadFaces(byte[] best, byte[] env, byte[] action1, byte[] action2, byte[] action3,
                                   int[] orders, String delta, Response.Listener<Boolean> listener,
                                   WacErrorListener errorListener) {
        JSONArray orderArray = new JSONArray();
        for (int order : orders) {
            orderArray.put(order);
        }
        MultiPartRequestBuilder<Boolean> builder = new MultiPartRequestBuilder<Boolean>()
                .setUrl(SFPPRemoteConfig.getHost() + "/api/sfpp/live")
                .addHeader("X-Access-Token", SDKManager.getInstance().getHostInfo().getToken())
                .addPart("delta", delta)
                .addPart("orders", orderArray.toString())
                .addPart("image_best", "image_best.jpg", new ByteArrayInputStream(best), "image/jpeg")
                .addPart("image_env", "image_env.jpg", new ByteArrayInputStream(env), "image/jpeg");
        byte[][] actions = {action1, action2, action3};
        for (int i = 0; i < actions.length; i++) {
            if (actions[i] != null) {
                builder.addPart("image_action" + (i + 1), "image_action" + (i + 1) + ".jpg",
                        new ByteArrayInputStream(actions[i]), "image/jpeg");
            }
        }
        builder.setResponseListener(listener).setErrorListener(errorListener).setParser(response -> {
            try {
                JSONObject json = new JSONObject(new String(response.data, "utf-8"));
                if (json.optInt("code") != 0) {
                    return Response.error(new com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder
                            .BusinessError(json.optInt("code"), json.optString("error")));
                }
                return Response.success(true, null);
            } catch (Exception e) {
                return Response.error(new com.android.volley.ParseError(e));
            }
        });
        VolleyTools.getHeavyTrafficQueue().add(builder.build());
    }
}
