package com.velvitro.android.sfpplegacy.bridge;

/**
 * The face check gateway of the SDK, registered with the GatewayManager.
 */
public class SFPLiveService {
}
