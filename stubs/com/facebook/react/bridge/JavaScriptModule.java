package com.facebook.react.bridge;

/**
 * Stand-in for React Native's JavaScriptModule (the RN runtime is not served): an interface whose
 * methods are calls into JS.
 */
public interface JavaScriptModule {
}
