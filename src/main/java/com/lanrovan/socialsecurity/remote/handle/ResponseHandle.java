/*
 * Callback pair that receives either the parsed result or an error code and message for one
 * request.
 */
package com.lanrovan.socialsecurity.remote.handle;

/**
 * 请求回调函数
 */
public interface ResponseHandle<T> {

    void onSuccess(T response);

    void onError(int errCode, String errMsg);

}
