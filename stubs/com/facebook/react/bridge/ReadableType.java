package com.facebook.react.bridge;

/**
 * Stand-in for React Native's ReadableType (the RN runtime is not served): the kinds of value a
 * bridge map or array holds.
 */
public enum ReadableType {
    Null,
    Boolean,
    Number,
    String,
    Map,
    Array
}
