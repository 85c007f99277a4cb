package com.lanrovan.android.reduxpigeon;

import android.app.Activity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Tells the JS pages of a native page event ("PigeonPageEvent" with the page, the event and its
 * data); with no React instance there is nobody to tell.
 */
public class PageEvent {
    static final String EVENT_NAME = "PigeonPageEvent";

    public void send(Activity activity, String event, String data) {
        ReactApplicationContext context = PigeonReactModule.getCurrentContext();
        if (context == null) {
            return;
        }
        WritableMap map = Arguments.createMap();
        map.putString("page", activity.getClass().getName());
        map.putString("event", event);
        map.putString("data", data);
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(EVENT_NAME, map);
    }
}
