package com.velvitro.android.gateway.proton;

/**
 * The Proton container's gateway of the SDK, registered with the GatewayManager.
 */
public class ProtonGateway {
}
