package com.velvitro.android.user.gateway;

/**
 * The user logout gateway of the SDK, registered with the GatewayManager.
 */
public class UserLogoutGateway {
}
