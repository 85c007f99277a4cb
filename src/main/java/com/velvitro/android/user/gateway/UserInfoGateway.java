package com.velvitro.android.user.gateway;

/**
 * The user info gateway of the SDK, registered with the GatewayManager.
 */
public class UserInfoGateway {
}
