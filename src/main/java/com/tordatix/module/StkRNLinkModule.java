/*
 * Lets React Native open a URL through the app's Navigator, using the activity currently attached
 * to the React context.
 */
package com.tordatix.module;

import android.support.annotation.Keep;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.lanrovan.lib.navigation.Navigator;

@Keep
public class StkRNLinkModule extends ReactContextBaseJavaModule {
    public StkRNLinkModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SMLinkModule";
    }

    @ReactMethod
    public void link(String url) {
        // getCurrentActivity can be null when no activity is attached, and that null is passed on
        // unchanged along with a null third argument.
        Navigator.openUrl(getCurrentActivity(), url, null);
    }
}
