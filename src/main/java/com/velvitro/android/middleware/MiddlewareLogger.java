package com.velvitro.android.middleware;

/**
 * The middleware's logger gateway of the SDK, registered with the GatewayManager.
 */
public class MiddlewareLogger {
}
