package com.lanrovan.android.socialsecurity.support.nativeutils.event;

/**
 * An EventBus event that carries a message.
 */
public class BaseEvent {

    private final String message;

    public BaseEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
