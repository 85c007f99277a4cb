package com.lanrovan.android.sdkmanuallogin.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners of the open manual card pages. Each hears one outcome, then is dropped.
 */
public class SmlObserver {

    private static final SmlObserver instance = new SmlObserver();

    private final List<SmlListener> listeners = new ArrayList<>();

    public static SmlObserver getInstance() {
        return instance;
    }

    /** Replaces all listeners with this one. */
    public synchronized void setListener(SmlListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    public synchronized void addListener(SmlListener listener) {
        listeners.add(listener);
    }

    public void notifyCancel() {
        for (SmlListener listener : take()) {
            listener.onCancel();
        }
    }

    public void notifySuccess() {
        for (SmlListener listener : take()) {
            listener.onSuccess();
        }
    }

    public void notifyDelete() {
        for (SmlListener listener : take()) {
            listener.onDelete();
        }
    }

    private synchronized List<SmlListener> take() {
        List<SmlListener> taken = new ArrayList<>(listeners);
        listeners.clear();
        return taken;
    }
}
