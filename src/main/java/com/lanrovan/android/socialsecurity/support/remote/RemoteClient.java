/*
 * Builds a JSON request for a path, adds it to the shared Volley queue and routes the parsed
 * result or error to one ResponseHandle through the listener wrappers.
 */
package com.lanrovan.android.socialsecurity.support.remote;

import com.android.volley.Request;
import com.lanrovan.android.socialsecurity.support.remote.handle.RequestHandler;
import com.lanrovan.android.socialsecurity.support.remote.handle.ResponseHandle;
import com.lanrovan.android.socialsecurity.support.remote.wrapper.ErrorListenerWrapper;
import com.lanrovan.android.socialsecurity.support.remote.wrapper.FetchTabConfigResponseListenerWrapper;
import com.lanrovan.android.socialsecurity.support.remote.wrapper.RequestHandlerWrapper;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;

public class RemoteClient {
    /**
     * If building or queuing throws, handle.onError gets code 0 and a fixed message, and the
     * returned wrapper holds null instead of a request.
     */
    public static <T> RequestHandler sendRequest(String path, Class<T> clazz, ResponseHandle<T> handle) {
        try {
            Request request = (new JsonObjectRequestBuilder())
                    .setHttpPath(path)
                    .setResultClass(clazz)
                    .setResponseListener(new FetchTabConfigResponseListenerWrapper<T>(handle))
                    .setErrorListener(new ErrorListenerWrapper(handle))
                    .build();
            VolleyTools.getDefaultRequestQueue().add(request);
            return new RequestHandlerWrapper(request);
        } catch (Throwable e) {
            handle.onError(0, "服务器忙,请稍后重试!");
        }
        return new RequestHandlerWrapper(null);
    }
}
