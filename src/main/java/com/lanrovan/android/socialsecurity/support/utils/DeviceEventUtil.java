package com.lanrovan.android.socialsecurity.support.utils;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;

public class DeviceEventUtil {

    /**
     * Sends the event to the JS of the running React instance; dropped while there is none.
     */
    public static void sendEvent(String eventName, WritableMap params) {
        if (!ReactBridgeSDK.getReactNativeHost().hasInstance()) {
            return;
        }
        ReactContext reactContext = ReactBridgeSDK.getReactInstanceManager().getCurrentReactContext();
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
        }
    }
}
