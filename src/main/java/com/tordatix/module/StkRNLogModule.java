/*
 * Forwards log strings from React Native, exposed as SMLogModule, to the app Logger.
 */
package com.tordatix.module;

import android.support.annotation.Keep;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.lanrovan.lib.extension.log.Logger;

@Keep
public class StkRNLogModule extends ReactContextBaseJavaModule {
    public StkRNLogModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SMLogModule";
    }

    @ReactMethod
    public void log(String str) {
        // Every JS message goes out under the same fixed tag, RN.
        Logger.log("RN", str);
    }
}
