package com.facebook.react.bridge;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for React Native's ReactMarker (the RN runtime is not served): the listeners told of
 * the performance markers the runtime logs. This host loads no JS and logs no marker.
 */
public class ReactMarker {

    public interface MarkerListener {
        void logMarker(String name, String tag);
    }

    private static final CopyOnWriteArrayList<MarkerListener> sListeners = new CopyOnWriteArrayList<>();

    public static void addListener(MarkerListener listener) {
        sListeners.add(listener);
    }
}
