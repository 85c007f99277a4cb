package com.facebook.react.bridge;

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

    @Override
    public String toString() {
        return mValues.toString();
    }
}
