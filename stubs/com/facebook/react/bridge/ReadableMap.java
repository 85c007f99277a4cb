package com.facebook.react.bridge;

/**
 * Stand-in for React Native's ReadableMap (the RN runtime is not served): a map of values as JS
 * hands them to native code.
 */
public interface ReadableMap {
    boolean hasKey(String name);

    boolean getBoolean(String name);

    int getInt(String name);

    String getString(String name);

    ReadableType getType(String name);

    ReadableMapKeySetIterator keySetIterator();
}
