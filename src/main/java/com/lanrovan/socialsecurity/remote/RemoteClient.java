/*
 * Builds Volley JSON requests for a URL and result class, adds them to the default request queue,
 * and returns a handle whose isDone reports delivery. Success and error callbacks go through the
 * two listener wrappers into the caller's ResponseHandle, so every variant reports through the
 * same interface. The variants differ only in HTTP method, headers and retry policy. Headers come
 * from buildTypeHeaders, which reads the current MirageTankType each time it is called. Any
 * exception while building or queueing becomes onError with code 0, plus a handle that already
 * reports done.
 */
package com.lanrovan.socialsecurity.remote;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.lanrovan.android.miragetank.MirageTankSDK;
import com.lanrovan.android.miragetank.MirageTankType;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.socialsecurity.remote.handle.RequestHandler;
import com.lanrovan.socialsecurity.remote.handle.ResponseHandle;
import com.lanrovan.socialsecurity.remote.wrapper.ErrorListenerWrapper;
import com.lanrovan.socialsecurity.remote.wrapper.FetchTabConfigResponseListenerWrapper;
import com.lanrovan.socialsecurity.remote.wrapper.RequestHandlerWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * 远程调用
 */
public class RemoteClient {

    /**
     * Returns a new mutable map on each call, so callers may add their own entries. It holds
     * X-SS-TYPE=1 only when the current MirageTankType value equals Finished, and is empty
     * otherwise.
     */
    private static Map<String, String> buildTypeHeaders() {
        MirageTankType type = MirageTankSDK.getMirageTankType();
        Map<String,String> headers = new HashMap<>();
        if (MirageTankType.Finished.getValue() == type.getValue()) {
            headers.put("X-SS-TYPE", "1");
        }
        return headers;
    }

    /**
     * Same as request, but also sends the headers from buildTypeHeaders. It uses the base
     * builder's HTTP method, which PostJsonObjectRequestBuilder replaces with POST.
     */
    public static <T> RequestHandler requestWithHeaders(String url, Class<T> clazz, ResponseHandle<T> handle) {
        try {
            Request request = new JsonObjectRequestBuilder<T>()
                    .setHttpPath(url)
                    .setResultClass(clazz)
                    .setHeaders(buildTypeHeaders())
                    .setResponseListener(new FetchTabConfigResponseListenerWrapper<T>(handle))
                    .setErrorListener(new ErrorListenerWrapper(handle))
                    .build();
            // Adding the request to the queue starts the call. Callbacks arrive later, so the
            // returned handle is the caller's only way to check whether a response has been
            // delivered.
            VolleyTools.getDefaultRequestQueue().add(request);
            return new RequestHandlerWrapper(request);
        } catch (Throwable throwable) {
            handle.onError(0, "服务器忙,请稍后重试!");
            return new RequestHandlerWrapper(null);
        }
    }

    /**
     * Sends no extra headers and no retry policy, so whatever defaults the builder applies are
     * used.
     */
    public static <T> RequestHandler request(String url, Class<T> clazz, ResponseHandle<T> handle) {
        try {
            Request request = new JsonObjectRequestBuilder<T>()
                    .setHttpPath(url)
                    .setResultClass(clazz)
                    .setResponseListener(new FetchTabConfigResponseListenerWrapper<T>(handle))
                    .setErrorListener(new ErrorListenerWrapper(handle))
                    .build();
            VolleyTools.getDefaultRequestQueue().add(request);
            return new RequestHandlerWrapper(request);
        } catch (Throwable throwable) {
            handle.onError(0, "服务器忙,请稍后重试!");
            return new RequestHandlerWrapper(null);
        }
    }

    /**
     * Volley's DefaultRetryPolicy adds timeout times multiplier after each failure. With 3000 ms,
     * 3 retries and multiplier 1.0, the attempts time out at 3, 6, 12 and 24 seconds, four
     * attempts in all.
     */
    public static <T> RequestHandlerWrapper requestWithRetry(String url, Class<T> clazz, ResponseHandle<T> handle) {
        try {
            Map<String, String> header = buildTypeHeaders();
            // buildTypeHeaders returns a new map on every call, so this entry does not reach other
            // requests. The map ends up with one or two entries.
            header.put("biz-type", "shebao");
            Request request = new JsonObjectRequestBuilder<T>()
                    .setHttpPath(url)
                    .setResultClass(clazz)
                    .setHeaders(header)
                    .setRetryPolicy(new DefaultRetryPolicy(3 * 1000, 3, 1.0F))
                    .setResponseListener(new FetchTabConfigResponseListenerWrapper<T>(handle))
                    .setErrorListener(new ErrorListenerWrapper(handle))
                    .build();
            VolleyTools.getDefaultRequestQueue().add(request);
            return new RequestHandlerWrapper(request);
        } catch (Throwable throwable) {
            handle.onError(0, "服务器忙,请稍后重试!");
            return new RequestHandlerWrapper(null);
        }
    }

    /**
     * Sends a POST through PostJsonObjectRequestBuilder, with no headers or retry policy set here.
     */
    public static <T> RequestHandlerWrapper postJsonRequest(String url, Class<T> clazz, ResponseHandle<T> handle) {
        try {
            Request request = new PostJsonObjectRequestBuilder<T>()
                    .setHttpPath(url)
                    .setResultClass(clazz)
                    .setResponseListener(new FetchTabConfigResponseListenerWrapper<T>(handle))
                    .setErrorListener(new ErrorListenerWrapper(handle))
                    .build();
            VolleyTools.getDefaultRequestQueue().add(request);
            return new RequestHandlerWrapper(request);
        } catch (Throwable throwable) {
            handle.onError(0, "服务器忙,请稍后重试!");
            return new RequestHandlerWrapper(null);
        }
    }

    /**
     * Builds exactly the same POST request as postJsonRequest.
     */
    public static <T> RequestHandlerWrapper postJsonRequestCopy(String url, Class<T> clazz, ResponseHandle<T> handle) {
        try {
            Request request = new PostJsonObjectRequestBuilder<T>()
                    .setHttpPath(url)
                    .setResultClass(clazz)
                    .setResponseListener(new FetchTabConfigResponseListenerWrapper<T>(handle))
                    .setErrorListener(new ErrorListenerWrapper(handle))
                    .build();
            VolleyTools.getDefaultRequestQueue().add(request);
            return new RequestHandlerWrapper(request);
        } catch (Throwable throwable) {
            handle.onError(0, "服务器忙,请稍后重试!");
            return new RequestHandlerWrapper(null);
        }
    }
}
