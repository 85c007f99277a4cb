package com.lanrovan.android.finance.domain.model;

/**
 * A banner of the shelf: its image and the page it opens.
 */
public class Banner {

    private int id;
    private String imageUrl;
    private String linkUrl;

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
