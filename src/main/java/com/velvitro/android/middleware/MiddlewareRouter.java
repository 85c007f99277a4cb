package com.velvitro.android.middleware;

/**
 * The middleware's router gateway of the SDK, registered with the GatewayManager.
 */
public class MiddlewareRouter {
}
