package com.facebook.react.views.scroll;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Stand-in for React Native's ReactScrollView (the RN runtime is not served): the native vertical
 * scroll view of a React page, whose scrolling can be switched off.
 */
public class ReactScrollView extends ScrollView {

    private boolean mScrollEnabled = true;

    public ReactScrollView(Context context, FpsListener fpsListener) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        mScrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mScrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollEnabled && super.onTouchEvent(ev);
    }
}
