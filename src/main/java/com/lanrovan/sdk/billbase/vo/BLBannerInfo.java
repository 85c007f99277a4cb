package com.lanrovan.sdk.billbase.vo;

import com.google.gson.annotations.SerializedName;

/**
 * A banner of the bill import screens: its title and the page it opens.
 */
public class BLBannerInfo {

    @SerializedName("title")
    private String title;

    @SerializedName("linkUrl")
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
