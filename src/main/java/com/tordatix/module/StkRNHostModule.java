/*
 * Gives React Native, as SMHostModule, three promise-based calls that each resolve with one host
 * value from the HostManager singleton: the stock, BBS and money hosts. Each value is read at call
 * time, so JS gets whatever HostManager holds at that moment.
 */
package com.tordatix.module;

import android.support.annotation.Keep;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.tordatix.HostManager;

@Keep
public class StkRNHostModule extends ReactContextBaseJavaModule {
    public StkRNHostModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JS looks this module up by this name.
        return "SMHostModule";
    }

    @ReactMethod
    public void getStockHost(final Promise promise) {
        promise.resolve(HostManager.getInstance().getStockHost());
    }

    @ReactMethod
    public void getBBSHost(final Promise promise) {
        promise.resolve(HostManager.getInstance().getBbsHost());
    }

    @ReactMethod
    public void getMoneyHost(final Promise promise) {
        promise.resolve(HostManager.getInstance().getMoneyHost());
    }
}
