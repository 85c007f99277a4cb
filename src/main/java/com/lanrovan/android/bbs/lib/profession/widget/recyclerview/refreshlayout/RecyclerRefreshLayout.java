package com.lanrovan.android.bbs.lib.profession.widget.recyclerview.refreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull down to refresh the list it holds.
 */
public class RecyclerRefreshLayout extends SwipeRefreshLayout {

    public RecyclerRefreshLayout(Context context) {
        super(context);
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
