package com.lanrovan.dijin.base.rn;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;

/**
 * An event for the fund SDKs' React Native pages, sent through the device event emitter.
 */
public class RNEvent {
    private final String name;
    private final WritableMap params;

    public RNEvent(String name, WritableMap params) {
        this.name = name;
        this.params = params;
    }

    /**
     * Sends the event; while no React context is running there is no page to hear it, and it is
     * dropped.
     */
    public void emitEvent() {
        ReactContext reactContext = ReactBridgeSDK.getReactInstanceManager().getCurrentReactContext();
        if (reactContext == null) {
            return;
        }
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(name, params);
    }
}
