package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

/**
 * The vertical layout of a list whose first row is its head.
 */
public class HeaderLayoutManagerFixed extends LinearLayoutManager {

    private View header;

    public HeaderLayoutManagerFixed(Context context) {
        super(context);
    }

    public void setHeader(View header) {
        this.header = header;
    }

    public void setHeaderView(View header) {
        setHeader(header);
    }

    public int getFirstVisiblePosition() {
        return findFirstVisibleItemPosition();
    }
}
