package com.lanrovan.android.socialsecurity.homepage.data.entity;

/**
 * A module slot of the home page: where it stands and how it is displayed.
 */
public class HomeFlowType {
    public int position;
    public int displayType;

    public void updateType(int position, int displayType) {
        this.position = position;
        this.displayType = displayType;
    }
}
