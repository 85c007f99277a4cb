/*
 * Collects multipart form parts and request settings through chained setters, then at send time
 * copies them into a multipart builder and queues the built request on the heavy-traffic Volley
 * queue. Every addPart call appends to one entity held by the instance, so repeating a key yields
 * several parts. An error carrying the login error code starts a login request for this request
 * while no login is pending; other errors reach the caller's error listener.
 */
package com.alvovik.network.muti;

import com.android.volley.Response;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.UploadMultipartEntity;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.alvovik.network.NetworkLoginManager;
import com.alvovik.network.base.NetworkAbstract;

import java.io.File;
import java.util.Map;

/**
 * 说明: 以网络请求的形式上传文件/多部分表单
 * 示例: new NetworkMultiRequest<JsonObject>()
 *          .setUrl()
 *          .addPart(key, file, mimeType), 文件, 上传多次为多个文件
 *          .addPart(key, value), 参数, 上传多次为多个参数
 *          .setResponseListener()
 *          .setErrorListener()
 *          .execute();
 */
public class NetworkMultiRequest<T> extends NetworkAbstract<T> {

    /**
     * Method and parser go straight into this builder, while URL, headers and listeners stay in
     * base-class fields until sendRequest copies them, so the order of the setter calls does not
     * matter.
     */
    protected NetworkMultiBuilder<T> builder = new NetworkMultiBuilder<T>();
    /**
     * Nothing here clears this entity, so sending the same instance again resends every part added
     * so far.
     */
    protected UploadMultipartEntity multipartEntity = new UploadMultipartEntity();

    public NetworkMultiRequest<T> setResponseListener(Response.Listener<T> listener) {
        responseListener = listener;
        return this;
    }

    public NetworkMultiRequest<T> setMethod(int method) {
        builder.setMethod(method);
        return this;
    }

    public NetworkMultiRequest<T> setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public NetworkMultiRequest<T> setUrl(String httpPath) {
        this.httpPath = httpPath;
        return this;
    }

    public NetworkMultiRequest<T> setErrorListener(WacErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public NetworkMultiRequest<T> setParser(ResponseParser<T> parser) {
        builder.setParser(parser);
        return this;
    }

    /**
     * 添加普通参数, 上传多次为多个参数
     */
    public NetworkMultiRequest<T> addPart(String key, String value) {
        multipartEntity.addPart(key, value);
        return this;
    }

    /**
     * 添加文件, 上传多次为多个文件
     */
    public NetworkMultiRequest<T> addPart(String key, File value, String mimeType) {
        multipartEntity.addPart(key, value, mimeType);
        return this;
    }

    @Override
    protected void sendRequest() {
        builder.setUrl(httpPath)
                .setHeaders(headers)
                .setResponseListener(responseListener)
                .setErrorListener(new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        // 请求失败
                        if (error.getErrCode() == loginErrorCode && !loginPending) {
                            loginPending = true;
                            NetworkLoginManager.getInstance().requestLogin(
                                    NetworkMultiRequest.this, true);
                        } else if (errorListener != null) {
                            errorListener.onErrorResponse(error);
                        }
                    }
                });

        // The entity is attached after the listeners and just before build, so parts added up to
        // this call are included.
        builder.setMultipartEntity(multipartEntity);
        VolleyTools.getHeavyTrafficQueue().add(builder.build());
    }
}
