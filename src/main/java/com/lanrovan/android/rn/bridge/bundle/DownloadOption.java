package com.lanrovan.android.rn.bridge.bundle;

/**
 * How a bundle is downloaded.
 */
public class DownloadOption {

    /** How many times a failed download is tried again. */
    public int retryTimes;
}
