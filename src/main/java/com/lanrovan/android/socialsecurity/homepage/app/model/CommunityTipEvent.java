package com.lanrovan.android.socialsecurity.homepage.app.model;

/**
 * The community tab was visited: its tip is dismissed for good. The message names the sender.
 */
public class CommunityTipEvent {
    public final String message;

    public CommunityTipEvent(String message) {
        this.message = message;
    }
}
