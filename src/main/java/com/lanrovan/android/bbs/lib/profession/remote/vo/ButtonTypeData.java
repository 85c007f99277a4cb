package com.lanrovan.android.bbs.lib.profession.remote.vo;

/**
 * One entry button of the home tab: its name and icon.
 */
public class ButtonTypeData {
    private final String name;
    private final int iconRes;

    public ButtonTypeData(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
