package com.lanrovan.android.evaluate.remote;

import com.android.volley.Response;
import com.lanrovan.android.evaluate.remote.handle.ResponseHandle;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.Map;

public class RemoteClient {

    /** Posts the params as a form to the app's JSON API; the answer's data goes to the handle. */
    public static <T> void request(String url, Class<T> resultClass, Map<String, String> params,
                                   final ResponseHandle<T> handle) {
        VolleyTools.getDefaultRequestQueue().add(new JsonObjectRequestBuilder<T>()
                .setHttpPath(url)
                .setParams(params)
                .setResultClass(resultClass)
                .setResponseListener(new Response.Listener<T>() {
                    @Override
                    public void onResponse(T response) {
                        handle.onSuccess(response);
                    }
                })
                .setErrorListener(new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        handle.onError(error.getErrCode(), error.getErrMsg());
                    }
                })
                .build());
    }
}
