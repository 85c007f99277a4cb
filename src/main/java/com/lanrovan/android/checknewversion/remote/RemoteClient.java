/*
 * Builds Volley requests with the wacvolley builders and wires a ResponseHandle into them through
 * the listener wrappers. Each request is queued and a weak cancel handle is returned. Downloads
 * use the heavy-traffic queue and JSON requests use the default queue. Any throwable while
 * building or queuing is reported to the handle as failure code 0 with a busy message, and the
 * returned wrapper holds null, so its cancel does nothing.
 */
package com.lanrovan.android.checknewversion.remote;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.lanrovan.android.checknewversion.remote.handle.DownloadFileResponseHandler;
import com.lanrovan.android.checknewversion.remote.handle.RequestHandler;
import com.lanrovan.android.checknewversion.remote.handle.ResponseHandle;
import com.lanrovan.android.checknewversion.remote.wrapper.CheckVersionResponseListenerWrapper;
import com.lanrovan.android.checknewversion.remote.wrapper.DownloadResponseListenerWrapper;
import com.lanrovan.android.checknewversion.remote.wrapper.ErrorListenerWrapper;
import com.lanrovan.android.checknewversion.remote.wrapper.ProgressListenerWrapper;
import com.lanrovan.android.checknewversion.remote.wrapper.RequestHandlerWrapper;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.DownloadRequestBuilder;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;

public class RemoteClient {

    /**
     * 下载文件
     */
    public static RequestHandler downloadFile(String url, DownloadFileResponseHandler handle) {
        try {
            // The target path comes from handle.getFile(), so the handler must be built with a
            // non-null file. DownloadResponseListenerWrapper later reports this same file as the
            // result. The retry policy gives a 30000 ms timeout with 0 retries, so one timeout
            // ends the download as a failure.
            Request<String> request = new DownloadRequestBuilder()
                    .setResponseListener(new DownloadResponseListenerWrapper(handle))
                    .setProgressListener(new ProgressListenerWrapper(handle))
                    .setErrorListener(new ErrorListenerWrapper(handle))
                    .setTarget(handle.getFile().getAbsolutePath())
                    .setMethod(Request.Method.GET)
                    .setUrl(url)
                    .setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                    .build();
            VolleyTools.getHeavyTrafficQueue().add(request);
            return new RequestHandlerWrapper(request);
        } catch (Throwable e) {
            // For a DownloadFileResponseHandler this clears its file and fires onComplete with
            // isSuccess false.
            handle.onFailure(0, "服务器忙,请稍后重试!");
            return new RequestHandlerWrapper(null);
        }
    }

    /**
     * 请求接口获取json
     */
    public static <T> RequestHandler requestJson(String url, String bizType,
                                                 Class<T> resultClass, ResponseHandle<T> handle) {

        try {
            // resultClass tells the builder what type T to parse the JSON into. bizType is sent as
            // the biz-type header.
            Request<T> request = new JsonObjectRequestBuilder<T>()
                    .setHttpPath(url)
                    .setResultClass(resultClass)
                    .setResponseListener(new CheckVersionResponseListenerWrapper<T>(handle))
                    .setErrorListener(new ErrorListenerWrapper(handle))
                    .addHeader("biz-type", bizType)
                    .build();
            VolleyTools.getDefaultRequestQueue().add(request);
            return new RequestHandlerWrapper(request);
        } catch (Throwable e) {
            handle.onFailure(0, "服务器忙,请稍后重试!");
            return new RequestHandlerWrapper(null);
        }
    }

}
