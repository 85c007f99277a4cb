package com.lanrovan.android.socialsecurity.homepage.app.model;

/**
 * Asks the home page to reload its server tabs and, when logged in, the account cards. The message names the sender.
 */
public class ClickEvent {
    public final String message;

    public ClickEvent(String message) {
        this.message = message;
    }
}
