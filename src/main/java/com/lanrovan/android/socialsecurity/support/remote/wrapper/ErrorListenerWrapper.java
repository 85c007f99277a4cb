/*
 * Adapts the library's error callback to ResponseHandle.onError, passing on the error code and
 * message; with a null handle the error is dropped.
 */
package com.lanrovan.android.socialsecurity.support.remote.wrapper;

import com.lanrovan.android.socialsecurity.support.remote.handle.ResponseHandle;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class ErrorListenerWrapper extends WacErrorListener {
    private ResponseHandle responseHandle;

    public ErrorListenerWrapper(ResponseHandle responseHandle) {
        this.responseHandle = responseHandle;
    }

    @Override
    public void onErrorResponse(WacError wacError) {
        if (null != responseHandle) {
            responseHandle.onError(wacError.getErrCode(), wacError.getErrMsg());
        }
    }
}
