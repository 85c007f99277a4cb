package com.velvitro.android.protonrouter;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Proton's routes ("proton://<module>/<action>") and the handlers registered for them.
 */
public class ProtonRouter {

    private static final Map<String, ProtonRouterHandler> ROUTES = new HashMap<>();

    public static synchronized void register(String url, ProtonRouterHandler handler) {
        ROUTES.put(url, handler);
    }

    /**
     * An url with no handler answers code 1.
     */
    public static void route(String url, Activity activity, Map params, ProtonRouterCallback callback) {
        ProtonRouterHandler handler;
        synchronized (ProtonRouter.class) {
            handler = ROUTES.get(url);
        }
        if (handler != null) {
            handler.handle(activity, params, callback);
        } else if (callback != null) {
            Map<String, Object> result = new HashMap<>();
            result.put("code", 1);
            result.put("error", "no route for " + url);
            callback.onResult(result);
        }
    }
}
