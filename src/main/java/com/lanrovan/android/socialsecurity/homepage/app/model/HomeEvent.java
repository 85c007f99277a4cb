package com.lanrovan.android.socialsecurity.homepage.app.model;

/**
 * Asks the home page to reload all it shows (after a log in or log out). The message names the sender.
 */
public class HomeEvent {
    public final String message;

    public HomeEvent(String message) {
        this.message = message;
    }
}
