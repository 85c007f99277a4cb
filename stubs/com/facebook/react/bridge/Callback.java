package com.facebook.react.bridge;

/**
 * Stand-in for React Native's Callback (the RN runtime is not served): the answer of a native
 * module method to its caller.
 */
public interface Callback {
    void invoke(Object... args);
}
