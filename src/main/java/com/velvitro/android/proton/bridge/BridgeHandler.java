package com.velvitro.android.proton.bridge;

/**
 * A native action pages call by its registered name.
 */
public interface BridgeHandler {
    void handle(BridgeContext context, BridgeParam param, JsResponse response);
}
