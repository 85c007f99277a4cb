package com.lotuseed.android;

/** Stand-in for Lotuseed analytics (com.lotuseed.android, served by no registry): there is no analytics service to send events to. */
public class Lotuseed {
    public static void onEvent(String eventId) {
    }
}
