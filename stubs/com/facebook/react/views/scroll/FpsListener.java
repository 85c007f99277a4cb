package com.facebook.react.views.scroll;

/**
 * Stand-in for React Native's FpsListener (the RN runtime is not served): told of the frame rate
 * while a React scroll view scrolls.
 */
public interface FpsListener {
}
