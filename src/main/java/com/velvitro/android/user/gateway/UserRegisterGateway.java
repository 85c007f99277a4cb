package com.velvitro.android.user.gateway;

/**
 * The user register gateway of the SDK, registered with the GatewayManager.
 */
public class UserRegisterGateway {
}
