package com.facebook.react.cxxbridge;

import android.content.Context;

/**
 * Stand-in for React Native's JSBundleLoader (the RN runtime is not served): names the JS bundle
 * of a React instance, in the assets or on disk. No JS engine is here, so no bundle is run.
 */
public class JSBundleLoader {

    private JSBundleLoader() {
    }

    public static JSBundleLoader createAssetLoader(Context context, String assetUrl) {
        return new JSBundleLoader();
    }

    public static JSBundleLoader createFileLoader(String fileName) {
        return new JSBundleLoader();
    }
}
