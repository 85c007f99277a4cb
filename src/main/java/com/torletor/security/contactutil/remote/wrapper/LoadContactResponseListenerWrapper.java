/*
 * Adapts a ResponseHandle to Volley's Response.Listener, forwarding each parsed response unchanged
 * to onSuccess. When the handle is null, the response is ignored and no callback runs.
 */
package com.torletor.security.contactutil.remote.wrapper;

import com.android.volley.Response;
import com.torletor.security.contactutil.remote.handle.ResponseHandle;

public class LoadContactResponseListenerWrapper<T> implements Response.Listener<T> {

    private ResponseHandle<T> handle;

    public LoadContactResponseListenerWrapper(ResponseHandle<T> handle) {
        this.handle = handle;
    }

    @Override
    public void onResponse(T response) {
        if (handle != null) {
            handle.onSuccess(response);
        }
    }
}
