package com.jalvotra.financessdk.event;

/**
 * Posted when the user's total assets are loaded, with the total as shown.
 */
public class AssetsEvent {

    private final String totalAssets;

    public AssetsEvent(String totalAssets) {
        this.totalAssets = totalAssets;
    }

    public String getTotalAssets() {
        return totalAssets;
    }
}
