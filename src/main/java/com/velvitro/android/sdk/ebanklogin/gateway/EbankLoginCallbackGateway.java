package com.velvitro.android.sdk.ebanklogin.gateway;

/**
 * The online-bank login result gateway of the SDK, registered with the GatewayManager.
 */
public class EbankLoginCallbackGateway {
}
