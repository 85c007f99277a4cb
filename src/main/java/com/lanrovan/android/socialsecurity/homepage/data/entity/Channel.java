package com.lanrovan.android.socialsecurity.homepage.data.entity;

/**
 * An information channel: a tab of the home page.
 */
public class Channel {
    public int bid;
    public String name;
}
