package com.sdk.finances.http.model;

/**
 * A banner ad of the finance lists.
 */
public class BannerBean {

    private String advertId;
    private String advertName;
    private String advertImgUrl;
    private String advertLinkUrl;

    public String getAdvertId() {
        return advertId;
    }

    public String getAdvertName() {
        return advertName;
    }

    public String getAdvertImgUrl() {
        return advertImgUrl;
    }

    public String getAdvertLinkUrl() {
        return advertLinkUrl;
    }
}
