package com.velvitro.android.proton.bridge;

import java.util.HashMap;

/**
 * The actions every Proton page gets, by name.
 */
public class BridgeRegistry {

    private static final HashMap<String, BridgeHandler> BRIDGES = new HashMap<>();

    public static synchronized void register(String name, BridgeHandler handler) {
        BRIDGES.put(name, handler);
    }

    public static synchronized void unregister(String name, BridgeHandler handler) {
        if (BRIDGES.get(name) == handler) {
            BRIDGES.remove(name);
        }
    }

    public static synchronized HashMap<String, BridgeHandler> getBridges() {
        return new HashMap<>(BRIDGES);
    }
}
