/*
 * Sends a request built by a RequestBuilder: subclasses fill the builder in setupBuilder, then
 * sendRequest adds the headers and listeners, builds the request and queues it on Volley's default
 * queue.
 */
package com.alvovik.network.base;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.RequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.alvovik.network.NetworkLoginManager;

public abstract class NetworkSimple<T> extends NetworkAbstract<T> {

    protected RequestBuilder<T> builder;

    @Override
    protected void sendRequest() {
        // Runs first so that subclass settings such as the path are on the builder before it is
        // built.
        setupBuilder();
        builder.setHeaders(headers)
                .setResponseListener(new Response.Listener<T>() {
                    @Override
                    public void onResponse(T response) {
                        responseListener.onResponse(response);
                    }
                });

        builder.setErrorListener(new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                // A login-code error starts one login request, passing true. If loginPending is
                // already set, the same code falls through to the error listener. Errors with code
                // 0 are dropped.
                if (error.getErrCode() == loginErrorCode && !loginPending) {
                    loginPending = true;
                    NetworkLoginManager.getInstance().requestLogin(NetworkSimple.this, true);
                } else if (error.getErrCode() != 0 && errorListener != null) {
                    errorListener.onErrorResponse(error);
                }
            }
        });
        Request<T> request = builder.build();
        VolleyTools.getDefaultRequestQueue().add(request);
    }

    protected abstract void setupBuilder();
}
