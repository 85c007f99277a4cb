/*
 * Volley success listener for file downloads. The response string is discarded, and the handler's
 * own target file is reported to onSuccess. That is the path RemoteClient gave the download
 * request. Without a handler the response is dropped.
 */
package com.lanrovan.android.checknewversion.remote.wrapper;

import com.android.volley.Response;
import com.lanrovan.android.checknewversion.remote.handle.DownloadFileResponseHandler;

public class DownloadResponseListenerWrapper implements Response.Listener {

    private DownloadFileResponseHandler handler;

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public DownloadResponseListenerWrapper(DownloadFileResponseHandler handler) {
        this.handler = handler;
    }

    public void handleResponse(String response) {
        if (handler != null) {
            handler.onSuccess(handler.getFile());
        }
    }


}
