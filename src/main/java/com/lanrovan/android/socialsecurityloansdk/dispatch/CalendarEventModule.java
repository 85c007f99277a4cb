/*
 * React Native module "NativeCalendarEvent" whose two methods ignore their param. Each answers its
 * callback at once with a fixed value: the string "11111" for adding an event, and 0 for the added
 * check.
 */
package com.lanrovan.android.socialsecurityloansdk.dispatch;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public class CalendarEventModule extends ReactContextBaseJavaModule {

    public CalendarEventModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NativeCalendarEvent";
    }



    @ReactMethod
    public void addCalendarEvent(ReadableMap param, Callback callback) {
        callback.invoke("11111");
    }

    @ReactMethod
    public void hasAddedCalendarEvent(ReadableMap param, Callback callback) {
        callback.invoke(0);
    }

}
