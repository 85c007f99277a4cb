package com.lanrovan.android.socialsecurity.homepage.data.entity;

/**
 * A page of a channel's articles; time is the publish time of the last one shown.
 */
public class InformationListRequest {
    public int bid;
    public int page;
    public String time;
}
