/*
 * Exposes to React Native, as SMHostAppModule, one promise-based call that reports whether the
 * host app is in debug mode, as read from SDKManager's host info.
 */
package com.tordatix.module;

import android.support.annotation.Keep;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * Keep retains the class through code shrinking.
 */
@Keep
public class StkRNHostAppModule extends ReactContextBaseJavaModule {
    public StkRNHostAppModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SMHostAppModule";
    }

    @ReactMethod
    public void isDebug(Promise promise) {
        promise.resolve(SDKManager.getInstance().getHostInfo().isDebug());
    }
}
