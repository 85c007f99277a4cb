package com.lanrovan.android.finance.domain.model;

/**
 * The "more products" row at the end of the shelf.
 */
public class More {

    private String text;
    private String url;

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
