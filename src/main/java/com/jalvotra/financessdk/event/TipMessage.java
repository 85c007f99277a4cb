package com.jalvotra.financessdk.event;

/**
 * A message handed with a navigation, to show on the page navigated to.
 */
public class TipMessage {

    private final String message;

    public TipMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
