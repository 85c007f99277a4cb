package com.lanrovan.android.thunder.request;

/**
 * Told how a download ends.
 */
public interface Callback {

    void onSuccess(ThunderDownloadRequest request);

    void onFailed(ThunderDownloadRequest request, Throwable throwable);
}
