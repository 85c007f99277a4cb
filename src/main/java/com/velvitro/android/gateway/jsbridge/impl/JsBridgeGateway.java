package com.velvitro.android.gateway.jsbridge.impl;

/**
 * The JS bridge gateway of the SDK, registered with the GatewayManager.
 */
public class JsBridgeGateway {
}
