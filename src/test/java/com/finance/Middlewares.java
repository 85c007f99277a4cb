package com.finance;

import com.android.wacai.webview.option.Domain;
import com.android.wacai.webview.middleware.IMiddleWare;
import com.android.wacai.webview.middleware.MiddlewareManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The web view middlewares registered before a test starts its launchers; {@link #restore()} takes
 * off again the ones the launchers pushed (the manager has no way to remove one).
 */
public final class Middlewares {
    private final Map<Domain, List<IMiddleWare>> saved = new HashMap<>();

    private Middlewares() {
    }

    @SuppressWarnings("unchecked")
    private static Map<Domain, List<IMiddleWare>> registered() {
        try {
            Field field = MiddlewareManager.class.getDeclaredField("middlewareMap");
            field.setAccessible(true);
            return (Map<Domain, List<IMiddleWare>>) field.get(MiddlewareManager.get());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static Middlewares save() {
        Middlewares middlewares = new Middlewares();
        for (Map.Entry<Domain, List<IMiddleWare>> entry : registered().entrySet()) {
            middlewares.saved.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        return middlewares;
    }

    public void restore() {
        Map<Domain, List<IMiddleWare>> registered = registered();
        registered.clear();
        registered.putAll(saved);
    }
}
