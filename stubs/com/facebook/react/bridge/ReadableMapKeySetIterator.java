package com.facebook.react.bridge;

/**
 * Stand-in for React Native's ReadableMapKeySetIterator (the RN runtime is not served).
 */
public interface ReadableMapKeySetIterator {
    boolean hasNextKey();

    String nextKey();
}
