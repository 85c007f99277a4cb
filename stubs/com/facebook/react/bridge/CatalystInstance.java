package com.facebook.react.bridge;

import android.content.res.AssetManager;

/**
 * Stand-in for React Native's CatalystInstance (the RN runtime is not served): the running React
 * instance of a context. No JS engine is here, so it runs no script; the native modules made for
 * its context answer through that context.
 */
public class CatalystInstance {

    /** Would run a bundle file in the instance; no JS engine is here to run it. */
    void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously) {
    }

    /** Would run a bundle from the assets in the instance; no JS engine is here to run it. */
    void loadScriptFromAssets(AssetManager assetManager, String assetURL, boolean loadSynchronously) {
    }
}
