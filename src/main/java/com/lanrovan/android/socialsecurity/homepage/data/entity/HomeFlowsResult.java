package com.lanrovan.android.socialsecurity.homepage.data.entity;

import java.util.List;

/**
 * The content of the home page module at a position: its title, its "more" link and pictures, and
 * how it is displayed.
 */
public class HomeFlowsResult {
    public String bid;
    public int position;
    public int displayType;
    public String title;
    public String link;
    public String linkName;
    public List<HomeFlow> homeFlows;

    @Override
    public String toString() {
        return "HomeFlowsResult{bid=" + bid + ", position=" + position + ", displayType=" + displayType
                + ", title=" + title + ", homeFlows=" + (homeFlows == null ? 0 : homeFlows.size()) + "}";
    }
}
