/*
 * Adapts a ResponseHandle to the toolkit's error listener, passing each WacError's code and
 * message to onError. The handle is a raw type, so a handle of any response type fits; with a null
 * handle, errors are dropped.
 */
package com.torletor.security.contactutil.remote.wrapper;

import com.torletor.security.contactutil.remote.handle.ResponseHandle;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class ErrorListenerWrapper extends WacErrorListener {

    private ResponseHandle handle;

    public ErrorListenerWrapper(ResponseHandle handle) {
        this.handle = handle;
    }

    @Override
    public void onErrorResponse(WacError error) {

        if (handle != null) {
            handle.onError(error.getErrCode(), error.getErrMsg());
        }
    }
}
