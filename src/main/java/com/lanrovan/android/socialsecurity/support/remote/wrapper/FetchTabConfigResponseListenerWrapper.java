/*
 * Adapts Volley's success listener to ResponseHandle.onSuccess, passing on the parsed response of
 * type T; with a null handle the response is ignored.
 */
package com.lanrovan.android.socialsecurity.support.remote.wrapper;

import com.android.volley.Response;
import com.lanrovan.android.socialsecurity.support.remote.handle.ResponseHandle;

public class FetchTabConfigResponseListenerWrapper<T> implements Response.Listener<T> {

    private ResponseHandle<T> responseHandle;

    public FetchTabConfigResponseListenerWrapper(ResponseHandle<T> responseHandle) {
        this.responseHandle = responseHandle;
    }

    @Override
    public void onResponse(T response) {

        if (null != responseHandle) {
            responseHandle.onSuccess(response);
        }
    }
}
