package com.facebook.react;

import android.app.Application;

import com.facebook.react.cxxbridge.JSBundleLoader;
import com.facebook.react.uimanager.UIImplementationProvider;

import java.util.List;

/**
 * Stand-in for React Native's ReactNativeHost (the RN runtime is not served): holds the app's
 * ReactInstanceManager, made on first use from the host's packages and bundle. No JS engine or
 * renderer is here, so neither the bundle nor the UI implementation is put to work.
 */
public abstract class ReactNativeHost {

    private final Application mApplication;
    private ReactInstanceManager mReactInstanceManager;

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    public ReactInstanceManager getReactInstanceManager() {
        if (mReactInstanceManager == null) {
            mReactInstanceManager = createReactInstanceManager();
        }
        return mReactInstanceManager;
    }

    public boolean hasInstance() {
        return mReactInstanceManager != null;
    }

    public void clear() {
        if (mReactInstanceManager != null) {
            mReactInstanceManager.destroy();
            mReactInstanceManager = null;
        }
    }

    protected ReactInstanceManager createReactInstanceManager() {
        String bundleFile = getJSBundleFile();
        JSBundleLoader loader = bundleFile != null ? JSBundleLoader.createFileLoader(bundleFile)
            : JSBundleLoader.createAssetLoader(mApplication, "assets://" + getBundleAssetName());
        return new ReactInstanceManager(mApplication, getPackages(), loader);
    }

    protected UIImplementationProvider getUIImplementationProvider() {
        return new UIImplementationProvider();
    }

    protected String getJSBundleFile() {
        return null;
    }

    protected String getBundleAssetName() {
        return "index.android.bundle";
    }

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();
}
