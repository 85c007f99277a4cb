/*
 * Forwards a successful parsed response unchanged to the wrapped ResponseHandle, and does nothing
 * when no handle was given.
 */
package com.lanrovan.socialsecurity.remote.wrapper;

import com.android.volley.Response;
import com.lanrovan.socialsecurity.remote.handle.ResponseHandle;

/**
 * 请求成功返回包装类
 */
public class FetchTabConfigResponseListenerWrapper<T> implements Response.Listener<T> {

    /**
     * May be null, in which case responses are dropped.
     */
    private ResponseHandle<T> handler;

    public FetchTabConfigResponseListenerWrapper(ResponseHandle<T> handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(T response) {
        if (handler != null) {
            handler.onSuccess(response);
        }
    }
}
