package com.velvitro.android.middleware;

/**
 * The middleware's chain gateway of the SDK, registered with the GatewayManager.
 */
public class MiddlewareChain {
}
