package com.lanrovan.android.rnbridge.compat;

import android.app.Application;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.cxxbridge.JSBundleLoader;

import org.joor.Reflect;

/**
 * React Native 0.47: starts the instance manager's React context again over another bundle, a
 * file or an "assets://" path.
 */
public class ReactInstanceManagerCompat_47_2 {

    public void recreateReactContextInBackground(Application application, ReactInstanceManager manager, String bundle) {
        JSBundleLoader loader = bundle.startsWith("assets://")
                ? JSBundleLoader.createAssetLoader(application, bundle)
                : JSBundleLoader.createFileLoader(bundle);
        Reflect.on(manager).set("mBundleLoader", loader).call("recreateReactContextInBackground");
    }
}
