package com.lanrovan.android.rn.bridge.bundle;

import com.lanrovan.android.rn.bridge.vo.WaxBundle;

/**
 * Told how a download of bundles goes.
 */
public interface DownloadCallback {

    void onSuccess();

    void onFailed(Throwable throwable);

    /**
     * @param index how many bundles of the total are in place so far
     */
    void onProgress(int total, int index, WaxBundle bundle);
}
