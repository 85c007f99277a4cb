package com.lanrovan.socialsecurity.event;

/**
 * Posted on the EventBus to the home screen; the message says who posted it.
 */
public class SlidesEvent {
    private final String message;

    public SlidesEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
