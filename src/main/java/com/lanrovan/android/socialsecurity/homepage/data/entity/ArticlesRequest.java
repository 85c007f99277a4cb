package com.lanrovan.android.socialsecurity.homepage.data.entity;

/**
 * A page of a community tab's articles (the topic name URL-encoded).
 */
public class ArticlesRequest {
    public int aid;
    public int topicId;
    public String topicName;
    public int page;
}
