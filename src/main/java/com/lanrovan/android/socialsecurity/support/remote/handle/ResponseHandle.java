package com.lanrovan.android.socialsecurity.support.remote.handle;

/**
 * Told the answer of a request that RemoteClient sent.
 */
public interface ResponseHandle<T> {

    void onSuccess(T response);

    void onError(int errCode, String errMsg);
}
