package com.lanrovan.android.socialsecurity.homepage.data.entity;

/**
 * The content of the home page module at a position.
 */
public class HomeFlowRequest {
    public int position;

    public String getCacheKey() {
        return "home_flow_" + position;
    }
}
