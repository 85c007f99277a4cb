package com.lanrovan.android.rn.bridge.bundle;

/**
 * Keeps the bundles of one bundle policy on disk.
 */
public interface IBundleEntry {

    /**
     * Puts the downloaded bundles in use, or back to the last good ones after an unfinished update.
     */
    void ensureBundleFile();

    /**
     * The bundle a new React instance starts with: a file path or an "assets://" path.
     */
    String getBaseBundle();
}
