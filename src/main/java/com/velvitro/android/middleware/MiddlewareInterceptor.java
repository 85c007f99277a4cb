package com.velvitro.android.middleware;

/**
 * The middleware's interceptor gateway of the SDK, registered with the GatewayManager.
 */
public class MiddlewareInterceptor {
}
