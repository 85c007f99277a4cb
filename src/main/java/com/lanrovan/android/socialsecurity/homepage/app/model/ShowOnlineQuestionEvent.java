package com.lanrovan.android.socialsecurity.homepage.app.model;

/**
 * The customer service page's URL (posted sticky as it arrives).
 */
public class ShowOnlineQuestionEvent {
    public String url;

    public ShowOnlineQuestionEvent(String url) {
        this.url = url;
    }
}
