package com.jalvotra.point;

import android.util.SparseArray;

/**
 * Names of events known by number.
 */
public class PointRouter {

    private static final SparseArray<String> NAMES = new SparseArray<>();

    public static void register(int eventId, String eventName) {
        NAMES.put(eventId, eventName);
    }

    /** The registered name, or the number itself when none is registered. */
    public static String getEventName(int eventId) {
        return NAMES.get(eventId, String.valueOf(eventId));
    }
}
