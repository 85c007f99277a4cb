/*
 * A React view group that settles touch conflicts with its nearest enclosing ReactScrollView and
 * ReactSwipeRefreshLayout. On attach it finds both by walking up the parent chain, and raises the
 * refresh layout's private mTouchSlop to 120 through a reflected field that is cached once for all
 * instances. During each gesture it turns the scroll view's scrolling off and back on, depending
 * on how far the finger has moved from the down point.
 */
package com.lanrovan.android.socialsecurity.bridge.reactview.block;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.scroll.ReactScrollView;
import com.facebook.react.views.swiperefresh.ReactSwipeRefreshLayout;
import com.facebook.react.views.view.ReactViewGroup;

import java.lang.reflect.Field;

public class BlockView extends ReactViewGroup {
    /**
     * Shared by every instance; stays null if the lookup fails, and then the slop change is
     * skipped.
     */
    private static Field touchSlopField;

    /**
     * Set once a move passes 80 on either axis; further moves then skip measuring until up or
     * cancel.
     */
    private boolean blockingTouch = false;
    /**
     * Nearest ReactScrollView ancestor, set on attach and cleared on detach; while null, touches
     * pass straight through.
     */
    private ReactScrollView scrollView;
    /**
     * Down-point coordinates, against which every move is measured.
     */
    private float downX;
    private float downY;

    public BlockView(ThemedReactContext context) {
        super(context);
        // The lookup runs only while the static cache is empty; any failure is swallowed and
        // leaves it null.
        if (touchSlopField == null) {
            try {
                touchSlopField = SwipeRefreshLayout.class.getDeclaredField("mTouchSlop");
                touchSlopField.setAccessible(true);
            } catch (Throwable throwable) {
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The parent chain is walked on attach, when the view sits in its hierarchy.
        scrollView = findScrollView(getParent());
        ReactSwipeRefreshLayout conflictContainerRefresh = findRefreshLayout(getParent());
        if (conflictContainerRefresh != null && touchSlopField != null) {
            try {
                // A slop of 120 means the finger must travel farther before the refresh layout
                // treats a move as a drag; an access failure is ignored.
                touchSlopField.set(conflictContainerRefresh, 120);
            } catch (IllegalAccessException e) {
            }
        }
    }

    /**
     * Recursive climb that returns the first ReactScrollView ancestor, or null once the chain runs
     * out.
     */
    private ReactScrollView findScrollView(ViewParent viewParent) {
        if (viewParent instanceof ReactScrollView) {
            return (ReactScrollView) viewParent;
        } else {
            return viewParent == null ? null : findScrollView(viewParent.getParent());
        }
    }

    /**
     * Same climb as findScrollView, but for a ReactSwipeRefreshLayout.
     */
    private ReactSwipeRefreshLayout findRefreshLayout(ViewParent viewParent) {
        if (viewParent instanceof ReactSwipeRefreshLayout) {
            return (ReactSwipeRefreshLayout) viewParent;
        } else {
            return viewParent == null ? null : findRefreshLayout(viewParent.getParent());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the reference makes dispatchTouchEvent fall back to plain dispatch after
        // detach.
        scrollView = null;
        super.onDetachedFromWindow();
    }

    // Locks the enclosing scroll view while a gesture starts here and unlocks it once a drag turns out to be mostly vertical.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no event or no scroll view, the event is still forwarded and reported as consumed.
        if (ev == null || scrollView == null) {
            super.dispatchTouchEvent(ev);
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Scrolling goes off at the start of every gesture, so the outer scroll view
                // cannot claim it before the direction is known.
                scrollView.setScrollEnabled(false);
                downX = ev.getX();
                downY = ev.getY();
                blockingTouch = false;
                super.dispatchTouchEvent(ev);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Up or cancel always restores scrolling and clears the flag, so the next gesture
                // starts fresh.
                blockingTouch = false;
                scrollView.setScrollEnabled(true);
                super.dispatchTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (blockingTouch) {
                    super.dispatchTouchEvent(ev);
                    break;
                }
                float x = ev.getX();
                float y = ev.getY();
                float deltaX = Math.abs(x - downX);
                float deltaY = Math.abs(y - downY);
                // Example: down at (100,100), move to (150,130) gives deltas 50 and 30, both under
                // 80, so the move is forwarded, the child's own result is returned, and scrolling
                // stays off.
                if (deltaX < 80 && deltaY < 80) {
                    return super.dispatchTouchEvent(ev);
                }
                // Example: a move to (130,200) gives deltaX 30 and deltaY 100, so the drag counts
                // as vertical and scrolling is re-enabled; a move to (200,120) gives deltaX 100,
                // so scrolling stays off.
                if (deltaX < 80) {
                    scrollView.setScrollEnabled(true);
                }
                // From here on the outcome is fixed for the rest of the gesture.
                blockingTouch = true;
                super.dispatchTouchEvent(ev);
                break;
            default:
                super.dispatchTouchEvent(ev);
                break;
        }
        // True claims the event regardless of what the children returned.
        return true;
    }
}
