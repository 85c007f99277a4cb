package com.lanrovan.android.socialsecurity.homepage.data.entity;

/**
 * An advert of the home page header.
 */
public class AdvertiItem {
    public String imgUrl;
    public String linkUrl;
    public int needLogin;
}
