package com.lanrovan.android.rn.bridge;

/**
 * When a newer bundle found at the update URL is downloaded.
 */
public enum BundleUpdatePolicy {
    /** On any network. */
    ALWAYS,
    /** Only while Wi-Fi is available. */
    WIFI
}
