package com.lanrovan.android.rn.bridge;

/**
 * When a downloaded bundle replaces the one the running React instance loaded.
 */
public enum BundleReloadPolicy {
    /** At once. */
    IMMEDIATELY,
    /** The next time the app goes to the background, so an open page is not reloaded under the user. */
    BACKGROUND
}
