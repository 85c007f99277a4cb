package com.facebook.react.bridge;

/**
 * Stand-in for React Native's ReadableArray (the RN runtime is not served).
 */
public interface ReadableArray {
}
