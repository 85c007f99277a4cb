package com.jalvotra.point;

/**
 * Events from React Native pages and the push opener, recorded through PointSDK.
 */
public class PointTracker {

    public static void track(String event, Object attributes) {
        PointSDK.onEvent(event, attributes);
    }

    public static void logEvent(String event) {
        PointSDK.onEvent(event);
    }

    public static void logEventWithParams(String event, Object attributes) {
        PointSDK.onEvent(event, attributes);
    }

    public static void logAction(int actionId) {
        PointSDK.record(actionId);
    }

    public static void logActionWith(int actionId, String type) {
        PointSDK.record(actionId, type);
    }
}
