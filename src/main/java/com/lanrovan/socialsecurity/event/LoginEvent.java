package com.lanrovan.socialsecurity.event;

/**
 * Asks the home screen to send the user to log in again (the reason says why).
 */
public class LoginEvent {
    private final String reason;

    public LoginEvent(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "LoginEvent(" + reason + ")";
    }
}
