package com.velvitro.android.middleware;

/**
 * The middleware's config gateway of the SDK, registered with the GatewayManager.
 */
public class MiddlewareConfig {
}
