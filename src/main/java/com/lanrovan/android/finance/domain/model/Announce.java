package com.lanrovan.android.finance.domain.model;

/**
 * The announcement of the shelf.
 */
public class Announce {

    private int id;
    private String title;
    private String url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
