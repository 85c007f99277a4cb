/*
 * Sends user-action statistics from React Native, as module UserActionStatisticsForRN, to
 * PointTracker. It handles numeric action IDs, with or without a type string, and named events,
 * with or without parameters.
 */
package com.tordatix.module.fund;

import android.text.TextUtils;

import com.jalvotra.point.PointTracker;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;

import java.util.HashMap;

public class StkRNSDKUserAction extends ReactContextBaseJavaModule {
    public StkRNSDKUserAction(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "UserActionStatisticsForRN";
    }

    @ReactMethod
    public void actionLog(int actionId) {
        PointTracker.logAction(actionId);
    }

    @ReactMethod
    public void actionLogWith(int actionId, String type) {
        PointTracker.logActionWith(actionId, type);
    }

    @ReactMethod
    public void WACLogWithEventName(String eventName, ReadableMap params) {
        // Only a ReadableNativeMap is converted through toHashMap. Any other map, including null,
        // falls through to a plain event log, which is skipped when the name is null or empty.
        if (params instanceof ReadableNativeMap) {
            HashMap<String, Object> originMap = ((ReadableNativeMap) params).toHashMap();
            HashMap<String, String> convertedMap = new HashMap<>();
            for (String key : originMap.keySet()) {
                // Values are turned into strings with String.valueOf, so a null value becomes
                // "null". JS numbers arrive as doubles, so a JS value of 3 is sent as "3.0". The
                // event name is not checked on this branch.
                convertedMap.put(key, String.valueOf(originMap.get(key)));
            }
            PointTracker.logEventWithParams(eventName, convertedMap);
        } else if (!TextUtils.isEmpty(eventName)){
            PointTracker.logEvent(eventName);
        }
    }
}
