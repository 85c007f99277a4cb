package com.lanrovan.android.socialsecurity.homepage.app.model;

/**
 * Asks the home page to reload the account cards. The message names the sender.
 */
public class UpdateCardEvent {
    public final String message;

    public UpdateCardEvent(String message) {
        this.message = message;
    }
}
