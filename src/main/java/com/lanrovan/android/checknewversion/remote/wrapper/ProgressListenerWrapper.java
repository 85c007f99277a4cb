/*
 * Relays download progress to the handler and swaps the argument order. The library gives total
 * then current, while DownloadFileResponseHandler.onProgress takes offset then total. For example,
 * (request, 5000, 2000) becomes onProgress(2000, 5000).
 */
package com.lanrovan.android.checknewversion.remote.wrapper;

import com.android.volley.Request;
import com.lanrovan.android.checknewversion.remote.handle.DownloadFileResponseHandler;
import com.lanrovan.lib.wacvolley.toolbox.ProgressListener;

public class ProgressListenerWrapper implements ProgressListener<String> {

    private DownloadFileResponseHandler handler;

    public ProgressListenerWrapper(DownloadFileResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onProgress(Request<String> request, long total, long current) {
        if (handler != null) {
            handler.onProgress(current, total);
        }
    }
}
