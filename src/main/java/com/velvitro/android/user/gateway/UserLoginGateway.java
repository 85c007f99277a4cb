package com.velvitro.android.user.gateway;

/**
 * The user login gateway of the SDK, registered with the GatewayManager.
 */
public class UserLoginGateway {
}
