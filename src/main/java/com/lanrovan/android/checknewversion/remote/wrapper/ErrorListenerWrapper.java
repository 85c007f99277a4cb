/*
 * Forwards a WacError to the handle's onFailure as its error code and message. It serves both JSON
 * and download requests, and a null handle drops the error.
 */
package com.lanrovan.android.checknewversion.remote.wrapper;

import com.lanrovan.android.checknewversion.remote.handle.ResponseHandle;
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
            handle.onFailure(error.getErrCode(), error.getErrMsg());
        }
    }

}
