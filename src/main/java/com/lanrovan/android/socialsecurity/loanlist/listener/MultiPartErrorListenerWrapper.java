/*
 * Adapts the network library's error callback to OnMultiPartResponseListener. onErrorResponse logs
 * the error message and passes the same WacError to the wrapped listener's onError. When the
 * listener is null, only the log happens.
 */
package com.lanrovan.android.socialsecurity.loanlist.listener;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * MultiPart 监听器包装
 */

public class MultiPartErrorListenerWrapper extends WacErrorListener {

    public static final String TAG = MultiPartErrorListenerWrapper.class.getName();

    /**
     * Public and mutable, so the target can be replaced or cleared after construction; a null
     * target is tolerated.
     */
    public OnMultiPartResponseListener listener;

    public MultiPartErrorListenerWrapper(OnMultiPartResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(WacError error) {
        Log.debug(TAG, "onErrorResponse: " + error.getMessage());
        if (listener != null) {
            listener.onError(error);
        }
    }
}
