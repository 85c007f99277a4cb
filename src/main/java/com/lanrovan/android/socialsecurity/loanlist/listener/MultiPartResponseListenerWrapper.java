/*
 * Adapts Volley's Response.Listener to OnMultiPartResponseListener by passing each successful
 * response, unchanged, to the wrapped listener's onSuccess. When the listener is null, it does
 * nothing.
 */
package com.lanrovan.android.socialsecurity.loanlist.listener;

import com.android.volley.Response;

/**
 * MultiPart 监听器包装
 */

public class MultiPartResponseListenerWrapper<T> implements Response.Listener<T> {

    public OnMultiPartResponseListener listener;

    public MultiPartResponseListenerWrapper(OnMultiPartResponseListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(T response) {
        if (listener != null) {
            listener.onSuccess(response);
        }
    }
}
