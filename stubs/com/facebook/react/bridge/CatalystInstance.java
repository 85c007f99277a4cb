package com.facebook.react.bridge;

/**
 * Stand-in for React Native's CatalystInstance (the RN runtime is not served): the running React
 * instance of a context. No JS engine is here, so it runs no script; the native modules made for
 * its context answer through that context.
 */
public class CatalystInstance {
}
