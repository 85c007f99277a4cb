/*
 * Holds title, description, url and image text plus an int array of channels.
 */
package com.lanrovan.sdk.socialsecurity.data;

/**
 * 分享数据bean
 */

public class ShareData {

    public String title;
    public String description;
    public String url;
    public String image;

    /**
     * 分享的渠道
     */
    public int[] channels;
}
