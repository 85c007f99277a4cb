package com.baoyz.swipemenulistview;

import android.content.Context;

/** Stand-in for a SwipeMenuListView menu item (com.baoyz.swipemenulistview, served by no registry): what its button shows. */
public class SwipeMenuItem {
    int background;
    int title;
    int titleSize;
    int titleColor;
    int width;

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(int resId) {
        background = resId;
    }

    public void setTitle(int resId) {
        title = resId;
    }

    /** In sp. */
    public void setTitleSize(int size) {
        titleSize = size;
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }

    /** In px. */
    public void setWidth(int width) {
        this.width = width;
    }
}
