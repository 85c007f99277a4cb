package com.lanrovan.android.evaluate.remote.handle;

public interface ResponseHandle<T> {

    void onSuccess(T result);

    void onError(int code, String msg);
}
