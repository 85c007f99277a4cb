/*
 * Adapts a Volley success listener to a ResponseHandle by passing the parsed response straight to
 * onSuccess. With a null handle every response is ignored. Errors go through ErrorListenerWrapper
 * instead.
 */
package com.lanrovan.android.checknewversion.remote.wrapper;

import com.android.volley.Response;
import com.lanrovan.android.checknewversion.remote.handle.ResponseHandle;

public class CheckVersionResponseListenerWrapper<T> implements Response.Listener<T> {
    private ResponseHandle<T> handle;

    public CheckVersionResponseListenerWrapper(ResponseHandle<T> handle) {
        this.handle = handle;
    }

    @Override
    public void onResponse(T response) {
        if (handle != null) {
            handle.onSuccess(response);
        }
    }

}
