package com.lanrovan.android.socialsecurity.homepage.data.entity;

/**
 * The newest articles of a community tab (the topic name URL-encoded).
 */
public class RefreshArticlesRequest {
    public int topicId;
    public String topicName;
}
