package com.finance.asset.data.entity;

/**
 * An announcement shown above the assets.
 */
public class AnnounceBean {

    private int id;
    private String title;
    private String url;
    private boolean closable;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isClosable() {
        return closable;
    }
}
