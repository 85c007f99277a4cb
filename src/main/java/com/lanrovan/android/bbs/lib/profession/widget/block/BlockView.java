/*
 * A React Native view group that shares each touch gesture with its nearest enclosing
 * ReactScrollView. A press turns off that scroll view's scrolling. dispatchTouchEvent turns it
 * back on only when the finger has moved at least 80 px vertically while staying under 80 px
 * horizontally, or when the gesture ends. On attach the view also finds the nearest ancestor
 * ReactSwipeRefreshLayout and sets that layout's private touch slop to 120 through a reflected
 * field, which is looked up once and shared by all instances. The scroll view reference is held
 * only between attach and detach, and without it touches are simply passed on.
 */
package com.lanrovan.android.bbs.lib.profession.widget.block;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.scroll.ReactScrollView;
import com.facebook.react.views.swiperefresh.ReactSwipeRefreshLayout;
import com.facebook.react.views.view.ReactViewGroup;

import java.lang.reflect.Field;

public class BlockView extends ReactViewGroup {

    private ReactScrollView scrollView;

    /**
     * Shared by all instances; it stays null if the lookup fails, so each later constructor
     * retries and attaching skips the slop change.
     */
    private static Field touchSlopField;

    private float touchDownX, touchDownY;

    private boolean interceptingTouch = false;

    public BlockView(ThemedReactContext context) {
        super(context);
        if (touchSlopField == null) {
            try {
                touchSlopField = SwipeRefreshLayout.class.getDeclaredField("mTouchSlop");
                touchSlopField.setAccessible(true);
            } catch (Throwable e) {
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.scrollView = findScrollView(getParent());
        ReactSwipeRefreshLayout swipeRefreshLayout = findSwipeRefreshLayout(getParent());
        if (swipeRefreshLayout != null && touchSlopField != null) {
            // enlarge the enclosing swipe-refresh layout's touch slop
            try {
                // Only the nearest swipe-refresh ancestor is changed; an access failure is ignored
                // and that layout keeps its default slop.
                touchSlopField.set(swipeRefreshLayout, 120);
            } catch (IllegalAccessException e) {
            }
        }
    }

    /**
     * Walks up the parent chain and returns the first ReactScrollView, or null once the top of the
     * chain is passed without a match.
     */
    private ReactScrollView findScrollView(ViewParent parent) {
        if (parent instanceof ReactScrollView) {
            return (ReactScrollView) parent;
        } else if (parent == null) {
            return null;
        } else {
            return findScrollView(parent.getParent());
        }
    }

    private ReactSwipeRefreshLayout findSwipeRefreshLayout(ViewParent parent) {
        if (parent instanceof ReactSwipeRefreshLayout) {
            return (ReactSwipeRefreshLayout) parent;
        } else if (parent == null) {
            return null;
        } else {
            return findSwipeRefreshLayout(parent.getParent());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        this.scrollView = null;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no enclosing scroll view there is nothing to coordinate, so the event goes to the
        // children and is still reported as handled.
        if (ev == null || scrollView == null) {
            super.dispatchTouchEvent(ev);
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Scrolling is switched off at every press, so the parent cannot take the gesture
                // before the direction is known.
                scrollView.setScrollEnabled(false);
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                interceptingTouch = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (interceptingTouch) {
                    super.dispatchTouchEvent(ev);
                    return true;
                }
                final float X = ev.getX();
                final float Y = ev.getY();
                final float xDiff = Math.abs(X - touchDownX);
                final float yDiff = Math.abs(Y - touchDownY);
                // Movement under 80 px on both axes is still undecided: the children's own result
                // is returned, and the direction is judged again on the next move.
                if (xDiff < 80f && yDiff < 80f) {
                    return super.dispatchTouchEvent(ev);
                }
                // Example: a press at (100,100) then a move to (130,190) gives xDiff 30 and yDiff
                // 90, so the gesture counts as vertical and scrolling is re-enabled. A move to
                // (190,120) gives xDiff 90, and scrolling stays off for the rest of the gesture.
                if (xDiff < 80f) {
                    scrollView.setScrollEnabled(true);
                }
                interceptingTouch = true;
                break;
            // Ending or cancelling always restores scrolling, so a press that never moved far does
            // not leave the scroll view disabled.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                interceptingTouch = false;
                scrollView.setScrollEnabled(true);
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }
}
