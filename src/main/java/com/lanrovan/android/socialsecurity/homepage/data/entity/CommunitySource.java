package com.lanrovan.android.socialsecurity.homepage.data.entity;

/**
 * Where an article list comes from: the insurance forum or a label's list show the article's
 * views, replies and label.
 */
public enum CommunitySource {
    INSURANCE("insurance"),
    LABEL("label");

    private final String source;

    CommunitySource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
