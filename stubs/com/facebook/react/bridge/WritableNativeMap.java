package com.facebook.react.bridge;

/**
 * Stand-in for React Native's WritableNativeMap (the RN runtime is not served): a
 * ReadableNativeMap that native code fills. Numbers are kept as Double, as JS holds them.
 */
public class WritableNativeMap extends ReadableNativeMap implements WritableMap {

    @Override
    public void putBoolean(String key, boolean value) {
        mValues.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        mValues.put(key, (double) value);
    }

    @Override
    public void putDouble(String key, double value) {
        mValues.put(key, value);
    }

    @Override
    public void putString(String key, String value) {
        mValues.put(key, value);
    }

    /** Copies every entry of the source over this map's entries. */
    public void merge(ReadableMap source) {
        mValues.putAll(((ReadableNativeMap) source).mValues);
    }
}
