package com.lanrovan.android.reduxpigeon;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the named pigeon handlers and calls them. A handler registered with a class gets the
 * call's JSON payload read into that class; one registered without gets the payload text.
 * Handlers run on the main thread.
 */
public class PigeonManager {
    public static final String NOT_FOUND = "404";

    private static final PigeonManager INSTANCE = new PigeonManager();

    private final Map<String, Entry> handlers = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static PigeonManager getInstance() {
        return INSTANCE;
    }

    /** A later handler under the same name replaces the earlier one. */
    public synchronized <T> void register(String name, Class<T> type, PigeonListening<T> listening) {
        handlers.put(name, new Entry(type, listening));
    }

    /** Calls the handler of the name; a name with no handler, or a payload it cannot read, rejects. */
    @SuppressWarnings("unchecked")
    public void dispatch(final Activity activity, String name, final String payload, final PigeonPromise promise) {
        final Entry entry;
        synchronized (this) {
            entry = handlers.get(name);
        }
        if (entry == null) {
            promise.reject(NOT_FOUND, "no pigeon handler for " + name);
            return;
        }
        final Object data;
        try {
            data = entry.type == null ? payload : gson.fromJson(payload, entry.type);
        } catch (RuntimeException e) {
            promise.reject(e);
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                ((PigeonListening<Object>) entry.listening).run(activity, data, promise);
            }
        });
    }

    private static class Entry {
        final Class<?> type;
        final PigeonListening<?> listening;

        Entry(Class<?> type, PigeonListening<?> listening) {
            this.type = type;
            this.listening = listening;
        }
    }
}
