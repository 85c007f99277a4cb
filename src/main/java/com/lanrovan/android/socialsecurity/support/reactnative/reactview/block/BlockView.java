/*
 * Keeps a drag that starts inside this React view from being taken over by an enclosing scroll
 * view or pull-to-refresh layout. When attached, it finds both ancestors. During a gesture,
 * dispatchTouchEvent blocks scrolling on press, settles the drag direction once the finger has
 * moved far enough, and enables scrolling again for vertical drags and when the gesture ends.
 */
package com.lanrovan.android.socialsecurity.support.reactnative.reactview.block;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.scroll.ReactScrollView;
import com.facebook.react.views.swiperefresh.ReactSwipeRefreshLayout;
import com.facebook.react.views.view.ReactViewGroup;

import java.lang.reflect.Field;

@SuppressLint("ViewConstructor")
public class BlockView extends ReactViewGroup {

    /**
     * Position of the ACTION_DOWN; move distances are measured from it, not from the previous
     * move.
     */
    private float lastTouchX, lastTouchY;
    private ReactScrollView conflictContainer;
    /**
     * Set once a move has gone 80 px on either axis, so later moves skip the direction check until
     * up or cancel.
     */
    private boolean isOrient = false;
    /**
     * Shared by all instances and looked up once; it stays null if the field is not found, and the
     * slop change is then skipped.
     */
    private static Field sTouchSlopField;

    public BlockView(ThemedReactContext context) {
        super(context);

        if (sTouchSlopField == null) {
            try {
                sTouchSlopField = SwipeRefreshLayout.class
                        .getDeclaredField("mTouchSlop");
                sTouchSlopField.setAccessible(true);
            } catch (Throwable t) {

            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Parents are searched here because the final parent chain only exists once the view is
        // attached.
        conflictContainer = findConflict(getParent());
        ReactSwipeRefreshLayout layout = findConflictRefresh(getParent());
        if (layout != null && sTouchSlopField != null) {
            try {
                // raise the refresh layout's touch slop so horizontal drags here don't trigger a refresh
                sTouchSlopField.set(layout, 120);
            } catch (IllegalAccessException e) {
            }
        }
    }

    private ReactScrollView findConflict(ViewParent parent) {
        if (parent instanceof ReactScrollView) {
            return (ReactScrollView) parent;
        } else if (parent == null) {
            return null;
        } else {
            return findConflict(parent.getParent());
        }
    }
    private ReactSwipeRefreshLayout findConflictRefresh(ViewParent parent) {
        if (parent instanceof ReactSwipeRefreshLayout) {
            return (ReactSwipeRefreshLayout) parent;
        } else if (parent == null) {
            return null;
        } else {
            return findConflictRefresh(parent.getParent());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        conflictContainer = null;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no enclosing scroll view there is nothing to coordinate, so the event goes through
        // normally; every path of this method reports the event as handled.
        if (ev == null || conflictContainer == null) {
            super.dispatchTouchEvent(ev);
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Scrolling is blocked from the first touch so the scroll view cannot claim the
                // gesture before its direction is known.
                conflictContainer.setScrollEnabled(false);
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                isOrient = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isOrient) {
                    super.dispatchTouchEvent(ev);
                    return true;
                }
                float currentX = ev.getX();
                float currentY = ev.getY();

                float diffX = Math.abs(currentX - lastTouchX);
                float diffY = Math.abs(currentY - lastTouchY);

                // Example: a move of 30 px across and 90 px down passes to the else-if, counts as
                // vertical and lets the scroll view scroll; 90 across and 30 down keeps scrolling
                // off.
                if (diffX < 80 && diffY < 80) {
                    return super.dispatchTouchEvent(ev);
                } else if (diffX < 80) {
                    conflictContainer.setScrollEnabled(true);
                }
                isOrient = true;
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isOrient = false;
                // Without this the scroll view would stay frozen after a horizontal drag.
                conflictContainer.setScrollEnabled(true);
                break;
        }

        super.dispatchTouchEvent(ev);
        return true;
    }
}
