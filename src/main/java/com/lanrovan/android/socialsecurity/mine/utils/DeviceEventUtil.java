/*
 * Forwards a named event with its parameter map to JavaScript through the RCTDeviceEventEmitter of
 * the bridge's current React context.
 */
package com.lanrovan.android.socialsecurity.mine.utils;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;

public class DeviceEventUtil {
    public static void sendDeviceEvent(String eventName, WritableMap params) {
        ReactContext reactContext = ReactBridgeSDK.getReactInstanceManager().getCurrentReactContext();
        // No context exists until React has started; the event is then dropped rather than queued.
        if (reactContext == null) {
            return;
        }
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }
}
