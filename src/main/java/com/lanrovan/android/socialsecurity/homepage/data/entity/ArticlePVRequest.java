package com.lanrovan.android.socialsecurity.homepage.data.entity;

/**
 * Counts one page view of a community article.
 */
public class ArticlePVRequest {
    public String newsId;
    public String source;
}
