package com.lanrovan.android.bbs.sdk.jz.hometab.type;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * The bookkeeping home's row of group tabs, scrolled sideways; its only child is the tab row. Its
 * twin (the pinned bar or the row in the list) follows its scrolling.
 */
public class BBSTipsTypeScrollView extends HorizontalScrollView {

    private BBSTipsTabTypeHolder.CoordinateSynchronizer synchronizer;

    public BBSTipsTypeScrollView(Context context) {
        this(context, null);
    }

    public BBSTipsTypeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (synchronizer != null) {
            synchronizer.syncScroll(this, l, t);
        }
    }

    public void setSynchronizer(BBSTipsTabTypeHolder.CoordinateSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
        synchronizer.register(this);
    }

    /**
     * Centres tab i in view; -1 (not found) does nothing.
     */
    public void scrollToTab(int i) {
        ViewGroup row = (ViewGroup) getChildAt(0);
        if (i < 0 || i >= row.getChildCount()) {
            return;
        }
        View tab = row.getChildAt(i);
        smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0);
    }
}
