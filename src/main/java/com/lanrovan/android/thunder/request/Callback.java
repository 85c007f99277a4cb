package com.lanrovan.android.thunder.request;

/**
 * The outcome of a download, on the main thread.
 */
public interface Callback {

    void onSuccess(ThunderDownloadRequest request);

    void onFailed(ThunderDownloadRequest request, Throwable throwable);
}
