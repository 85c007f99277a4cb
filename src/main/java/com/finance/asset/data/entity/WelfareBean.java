package com.finance.asset.data.entity;

/**
 * An image ad: the image and the page it links to.
 */
public class WelfareBean {

    private String contentSrc;
    private String contentHref;

    public String getContentSrc() {
        return contentSrc;
    }

    public String getContentHref() {
        return contentHref;
    }
}
