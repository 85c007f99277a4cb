package com.facebook.react.bridge;

/**
 * Stand-in for React Native's WritableArray (the RN runtime is not served).
 */
public interface WritableArray extends ReadableArray {
    void pushMap(WritableMap map);
}
