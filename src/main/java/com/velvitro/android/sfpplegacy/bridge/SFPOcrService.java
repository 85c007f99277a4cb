package com.velvitro.android.sfpplegacy.bridge;

/**
 * The ID card check gateway of the SDK, registered with the GatewayManager.
 */
public class SFPOcrService {
}
