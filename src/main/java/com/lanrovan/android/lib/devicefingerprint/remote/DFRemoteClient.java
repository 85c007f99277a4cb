/*
 * Wraps Volley requests as RxJava Observables for the fingerprint module: uploadData posts bytes
 * as a multipart part, and fetchWithParams sends a query-string request. For each subscription,
 * one VolleyResponseHandleWrapper serves as the request's parser, response listener and error
 * listener. It parses the body through the caller's DFResponseParseHandle, then emits one item and
 * completion, or one error, to that subscriber. Nothing is sent until subscribe, and each
 * subscription sends a new request.
 */
package com.lanrovan.android.lib.devicefingerprint.remote;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.android.lib.devicefingerprint.remote.handle.DFResponseParseHandle;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.MultiPartRequestBuilder;
import com.lanrovan.lib.wacvolley.builder.UrlQueryRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.ByteArrayInputStream;
import java.net.HttpRetryException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Description：指纹数据远程访问客户端
 */

public class DFRemoteClient {


    /**
     * 采集的数据上报
     */
    public static <T> Observable<T> uploadData(final String url,final byte[] zipFile, final DFResponseParseHandle<T> handle) {
        // Both subscription and observation use the io scheduler, so the request is queued off the
        // subscribing thread and results reach the subscriber on io threads.
        return Observable.create(
                new Observable.OnSubscribe<T>() {
                    @Override
                    public void call(final Subscriber<? super T> subscriber) {

                        try {


                            // A new wrapper per subscription ties this request's callbacks to this
                            // subscriber alone.
                            VolleyResponseHandleWrapper<T> remoteResponseHandle = new VolleyResponseHandleWrapper<>(handle, subscriber);

                            // Nothing is compressed here: the header declares gzip for the zipFile
                            // bytes, which are placed as given in the part named fingerprint.
                            Request request = new MultiPartRequestBuilder<>()
                                    .setMethod(Request.Method.POST)
                                    .addHeader("Content-Encoding", "gzip")
                                    .addPart("fingerprint", null, new ByteArrayInputStream(zipFile), null)
                                    .setUrl(url)
                                    .setResponseListener(remoteResponseHandle)
                                    .setParser(remoteResponseHandle)
                                    .setErrorListener(remoteResponseHandle)
                                    .build();

                            // Uploads go to the heavy-traffic queue, while fetchWithParams uses
                            // the default queue.
                            VolleyTools.getHeavyTrafficQueue().add(request);


                        } catch (Exception e) {
                            // Failures while building or queuing the request reach the subscriber
                            // at once as onError, and no request is sent.
                            subscriber.onError(e);
                        }

                    }
                }
        ).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());

    }

    /**
     * 指定参数获取远端数据
     */
    public static <T> Observable<T> fetchWithParams(final String url, final Map<String, String> params, final DFResponseParseHandle<T> handle) {

        // No schedulers are applied here, so the request is queued on the subscribing thread and
        // results arrive on whichever thread runs the wrapper's callbacks.
        return Observable.create(
                new Observable.OnSubscribe<T>() {
                    @Override
                    public void call(final Subscriber<? super T> subscriber) {

                        try {

                            VolleyResponseHandleWrapper<T> remoteResponseHandle = new VolleyResponseHandleWrapper<>(handle, subscriber);
                            Request request = new UrlQueryRequestBuilder<>()
                                    .setHttpPath(url)
                                    .setQueryParams(params)
                                    .setResponseListener(remoteResponseHandle)
                                    .setErrorListener(remoteResponseHandle)
                                    .setParser(remoteResponseHandle)
                                    .build();
                            VolleyTools.getDefaultRequestQueue().add(request);

                        } catch (Throwable e) {
                            subscriber.onError(e);
                        }

                    }
                }
        );
    }


    /**
     * 将Volley的回调（onErrorResponse、onResponse、parse）转发给当前订阅者
     */
    public static class VolleyResponseHandleWrapper<T> extends WacErrorListener implements Response.ErrorListener, Response.Listener<T>, ResponseParser<T> {

        private DFResponseParseHandle<T> handle;
        private Subscriber<? super T> subscriber;

        public VolleyResponseHandleWrapper(DFResponseParseHandle<T> handle,
                                           Subscriber<? super T> subscriber) {
            this.handle = handle;
            this.subscriber = subscriber;
        }

        /**
         * Ends the subscription with a new VolleyError that carries only a message: a fixed
         * server-failure text for network-type causes, otherwise the WacError's own message. A
         * null error is first replaced by an unknown-error WacError, and the original cause is not
         * attached.
         */
        @Override
        public void onErrorResponse(WacError error) {

            String friendlyMessage = null;

            if (error != null && isNetworkError(error.getVolleyError())) {
                friendlyMessage = "服务器故障，请联系客服!";
            }

            if (error == null) {
                error = new WacError(new VolleyError("未知错误"));
            }

            // For non-network errors the WacError message is used, and it may itself be empty.
            if (TextUtils.isEmpty(friendlyMessage)) {
                friendlyMessage = error.getMessage();
            }

            if (subscriber != null) {

                subscriber.onError(new VolleyError(friendlyMessage));

            }


        }


        /**
         * Checks the exception type first, then substrings of the message; a message containing
         * "Connect", for example, counts as a network error. A null throwable returns false.
         */
        private boolean isNetworkError(Throwable e) {
            boolean transError = false;
            if (e != null) {
                if (e instanceof SocketException ||
                        e instanceof UnknownHostException ||
                        e instanceof UnknownServiceException ||
                        e instanceof TimeoutException ||
                        e instanceof HttpRetryException ||
                        e instanceof ConnectTimeoutException ||
                        e instanceof SocketTimeoutException) {
                    transError = true;
                } else {
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        // 按异常信息判断是否为网络异常
                        if (e.getMessage().contains("UnknownHost")) {
                            transError = true;
                        } else if (e.getMessage().contains("UnknownService")) {
                            transError = true;
                        } else if (e.getMessage().contains("Timeout")) {
                            transError = true;
                        } else if (e.getMessage().contains("SocketTimeout")) {
                            transError = true;
                        } else if (e.getMessage().contains("Socket")) {
                            transError = true;
                        } else if (e.getMessage().contains("Connect")) {
                            transError = true;
                        }
                    }
                }
            }
            return transError;
        }

        @Override
        public void onResponse(T response) {

            if (subscriber != null) {

                // A success emits exactly one item and then completes the stream.
                subscriber.onNext(response);
                subscriber.onCompleted();
            }
        }

        /**
         * A null handle yields a successful null result. Any exception from handle.parse becomes
         * Response.error, which goes to the error listener instead of onResponse. Cache metadata
         * comes from the response headers through HttpHeaderParser.
         */
        @Override
        public Response<T> parse(NetworkResponse response) {

            try {
                T result = null;
                if (handle != null) {
                    result = handle.parse(response.data);
                }
                return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {

                return Response.error(new VolleyError(e));
            }
        }


    }


}
