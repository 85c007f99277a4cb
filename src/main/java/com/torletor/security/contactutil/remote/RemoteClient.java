/*
 * Sends a JSON-object HTTP request through the lanrovan Volley toolkit and routes its outcome to a
 * ResponseHandle. The handle is wrapped twice, as the success listener and as the error listener,
 * so a parsed reply reaches onSuccess and a WacError reaches onError.
 */
package com.torletor.security.contactutil.remote;

import com.android.volley.Request;
import com.torletor.security.contactutil.data.LoadContactCode;
import com.torletor.security.contactutil.remote.handle.RequestHandler;
import com.torletor.security.contactutil.remote.handle.ResponseHandle;
import com.torletor.security.contactutil.remote.wrapper.ErrorListenerWrapper;
import com.torletor.security.contactutil.remote.wrapper.LoadContactResponseListenerWrapper;
import com.torletor.security.contactutil.remote.wrapper.RequestHandlerWrapper;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;

import org.json.JSONObject;

public class RemoteClient {

    /**
     * Returns at once, and the result arrives later on the handle; both paths return a fresh
     * RequestHandlerWrapper, so the result is never null.
     */
    public static <T> RequestHandler sendRequest(String httpPath, Class<T> resultClass,
                                                 JSONObject jsonObjectParams,
                                                 ResponseHandle<LoadContactCode> responseHandle) {

        Request request;
        try {
            request = new JsonObjectRequestBuilder()
                    .setHttpPath(httpPath)
                    .setResultClass(resultClass)
                    .setJsonObjectParams(jsonObjectParams)
                    .setResponseListener(
                            new LoadContactResponseListenerWrapper<>(
                                    responseHandle))
                    .setErrorListener(
                            new ErrorListenerWrapper(
                                    responseHandle))
                    .build();

            VolleyTools.getDefaultRequestQueue().add(request);

        } catch (Throwable e) {
            responseHandle.onError(0, "服务器忙,请稍后重试!");
            return new RequestHandlerWrapper(null);
        }

        return new RequestHandlerWrapper(request);

    }
}
