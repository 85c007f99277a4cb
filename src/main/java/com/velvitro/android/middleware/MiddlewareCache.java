package com.velvitro.android.middleware;

/**
 * The middleware's cache gateway of the SDK, registered with the GatewayManager.
 */
public class MiddlewareCache {
}
