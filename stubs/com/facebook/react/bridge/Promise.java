package com.facebook.react.bridge;

/**
 * Stand-in for React Native's Promise (the RN runtime is not served): the answer of a native
 * module method to its caller.
 */
public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);
}
