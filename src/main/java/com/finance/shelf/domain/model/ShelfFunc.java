package com.finance.shelf.domain.model;

/**
 * An entrance of the function bar: its icon, name and the link it opens.
 */
public class ShelfFunc {

    private String icon;
    private String title;
    private String url;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
