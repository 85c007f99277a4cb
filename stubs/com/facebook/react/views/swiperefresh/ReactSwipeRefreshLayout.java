package com.facebook.react.views.swiperefresh;

import android.support.v4.widget.SwipeRefreshLayout;

import com.facebook.react.bridge.ReactContext;

/**
 * Stand-in for React Native's ReactSwipeRefreshLayout (the RN runtime is not served): the
 * pull-to-refresh layout of a React page.
 */
public class ReactSwipeRefreshLayout extends SwipeRefreshLayout {

    public ReactSwipeRefreshLayout(ReactContext reactContext) {
        super(reactContext);
    }
}
