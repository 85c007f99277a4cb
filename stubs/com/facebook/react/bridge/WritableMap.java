package com.facebook.react.bridge;

/**
 * Stand-in for React Native's WritableMap (the RN runtime is not served).
 */
public interface WritableMap extends ReadableMap {
    void putBoolean(String key, boolean value);

    void putInt(String key, int value);

    void putDouble(String key, double value);

    void putString(String key, String value);
}
