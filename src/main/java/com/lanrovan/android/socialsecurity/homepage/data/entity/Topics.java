package com.lanrovan.android.socialsecurity.homepage.data.entity;

/**
 * A tab of the community page.
 */
public class Topics {
    public int aid;
    public String bid;
    public int topicId;
    public String topicName;
}
