package com.facebook.react.bridge;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Stand-in for React Native's WritableNativeArray (the RN runtime is not served): an array of
 * values held in plain Java, as in ReadableNativeMap.
 */
public class WritableNativeArray implements WritableArray {

    final ArrayList<Object> mValues = new ArrayList<>();

    @Override
    public void pushMap(WritableMap map) {
        mValues.add(map);
    }

    /** As in React Native: the array as JSON. */
    @Override
    public String toString() {
        return new JSONArray((java.util.List<?>) ReadableNativeMap.toJava(this)).toString();
    }
}
