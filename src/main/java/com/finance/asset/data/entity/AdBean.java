package com.finance.asset.data.entity;

/**
 * An ad shown among the assets: its text, label and link.
 */
public class AdBean {

    private String id;
    private String content;
    private String contentSrc;
    private String contentHref;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getContentSrc() {
        return contentSrc;
    }

    public String getContentHref() {
        return contentHref;
    }
}
