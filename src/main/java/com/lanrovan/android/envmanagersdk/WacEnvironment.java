package com.lanrovan.android.envmanagersdk;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * The URL (or other value) of each key in each environment. The current environment is the host's:
 * TEST while its host info says so, else PRODUCTION; a key with no value for TEST answers its
 * PRODUCTION value.
 */
public class WacEnvironment {
    private static final Map<String, Map<Env, String>> VALUES = new HashMap<>();

    public static synchronized void setValue(String key, Env env, String value) {
        Map<Env, String> byEnv = VALUES.get(key);
        if (byEnv == null) {
            byEnv = new EnumMap<>(Env.class);
            VALUES.put(key, byEnv);
        }
        byEnv.put(env, value);
    }

    public static void setUrl(String key, Env env, String url) {
        setValue(key, env, url);
    }

    public static void registerHost(String key, Env env, String host) {
        setValue(key, env, host);
    }

    private static Env getCurrentEnv() {
        HostInfoExtractor host = SDKManager.getInstance().getHostInfoExtractor();
        return host != null && host.isTestEnvironment() ? Env.TEST : Env.PRODUCTION;
    }

    /** The key's value in the current environment; null when it has none. */
    public static synchronized String getValue(String key) {
        Map<Env, String> byEnv = VALUES.get(key);
        if (byEnv == null) {
            return null;
        }
        String value = byEnv.get(getCurrentEnv());
        return value != null ? value : byEnv.get(Env.PRODUCTION);
    }
}
