package com.facebook.react.bridge;

/**
 * Stand-in for React Native's Arguments (the RN runtime is not served): makes the maps and arrays
 * that native code hands to JS.
 */
public class Arguments {

    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableArray createArray() {
        return new WritableNativeArray();
    }
}
