package com.velvitro.android.gateway.core.registry;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's gateways, each an entry point of one of its modules.
 */
public class GatewayManager {

    private static final GatewayManager INSTANCE = new GatewayManager();

    private final List<Object> gateways = new ArrayList<>();

    public static GatewayManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object gateway) {
        gateways.add(gateway);
    }
}
