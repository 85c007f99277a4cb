/*
 * Collapses a header image by scrolling this whole vertical layout between 0 and the header's
 * height, then lets the tab strip and pager take over. dispatchTouchEvent sees vertical drags
 * before the children do. It scrolls this view while the header is partly visible, and passes
 * events on once the header is fully shown or fully hidden in the drag's direction. onMeasure
 * grows the pager and the layout by the header height so the content can fill the screen once the
 * header is scrolled away. A fast enough release starts an OverScroller animation that
 * computeScroll advances frame by frame, and the pointer fields are shared by all the touch
 * handlers.
 */
package com.jalvotra.caimibbssdk.widget;

import android.content.Context;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.OverScroller;

public class LanrovanScrollView extends LinearLayout {

    private ImageView headerView;
    private BBSTabPageIndicator tabIndicator;
    private ViewPager pager;

    /**
     * Set in onMeasure; it is the largest value scrollY is driven to, reached when the header is
     * fully hidden.
     */
    private int headerHeight;
    /**
     * Used in ACTION_UP as a minimum fling speed, compared with a velocity in pixels per second.
     */
    private int touchSlop;
    private OverScroller scroller;
    private VelocityTracker velocityTracker;

    public LanrovanScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The three children, in order: the header image, the tabs and the pager.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = (ImageView) getChildAt(0);
        tabIndicator = (BBSTabPageIndicator) getChildAt(1);
        pager = (ViewPager) getChildAt(2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass gives measured sizes for the header and pager, which the lines below
        // read.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //Measure the pager as what we want
        headerHeight = headerView.getMeasuredHeight();
        // Example: a header of 300 and a pager of 900 give the pager an exact height of 1200.
        int pagerHeightMeasureSpec =
                MeasureSpec.makeMeasureSpec(pager.getMeasuredHeight() + headerHeight, MeasureSpec.EXACTLY);
        int pagerHWidthMeasureSpec =
                MeasureSpec.makeMeasureSpec(pager.getMeasuredWidth(), MeasureSpec.EXACTLY);
        pager.measure(pagerHWidthMeasureSpec, pagerHeightMeasureSpec);

        //Enlarge measure height in order to scroll smooth
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() + headerHeight, MeasureSpec.EXACTLY));

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        switch (action) {
            //Delegate to the pager when not scroll it
            case MotionEvent.ACTION_DOWN: {
                // One tracker is kept across gestures and cleared at each new down.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(ev);

                // activePointerId must be set before isTouchOnView, which reads it.
                activePointerId = ev.getPointerId(0);
                float y = getPointerY(ev, activePointerId);
                float x = getPointerX(ev, activePointerId);

                lastTouchY = y;
                lastTouchX = x;

                // -1 is what getPointerX/Y return for a pointer id missing from the event; touches
                // on the tabs always take the normal dispatch.
                if (y == -1 || x == -1 || isTouchOnView(ev, tabIndicator)) {
                    return super.dispatchTouchEvent(ev);
                }

                // Touches on the pager, or anywhere once the header is fully hidden, fall through
                // to the normal dispatch at the end.
                if (isTouchOnView(ev, pager) || getScrollY() >= headerHeight) {
                    break;
                }
                // A down on the still-visible header is consumed without reaching the children,
                // and returning true keeps the rest of the gesture coming here.
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                velocityTracker.addMovement(ev);
                // Units of 1000 give pixels per second, the scale of fling's 8000 limits.
                velocityTracker.computeCurrentVelocity(1000);
                float initialVelocity = velocityTracker.getYVelocity(activePointerId);

                // Flings only while the header is partly collapsed; at 0 or headerHeight the
                // release is left to the children.
                if (Math.abs(initialVelocity) > touchSlop && getScrollY() > 0 && getScrollY() < headerHeight) {
                    fling(initialVelocity);
                }

                // -1 marks no gesture, which the ACTION_MOVE guard checks.
                activePointerId = -1;
                velocityTracker.clear();
                lastTouchY = 0;
                lastTouchX = 0;
                break;
            }

            //Handle scrolling
            case MotionEvent.ACTION_MOVE: {
                if (activePointerId == -1) {
                    Log.e(LanrovanScrollView.class.getSimpleName(), "Got ACTION_MOVE event but don't have an active pointer id.");
                    return super.dispatchTouchEvent(ev);
                }

                velocityTracker.addMovement(ev);

                final float y = getPointerY(ev, activePointerId);
                final float x = getPointerX(ev, activePointerId);

                if (y == -1 || x == -1) {
                    return super.dispatchTouchEvent(ev);
                }

                // Positive dy means the finger moved down, which scrolls back toward 0 and shows
                // the header.
                final float dy = y - lastTouchY;
                final float dx = x - lastTouchX;

                lastTouchY = y;
                lastTouchX = x;

                // Groups as (fully collapsed and moving up) or (fully expanded and moving down):
                // drags past either end go to the children unchanged.
                if (getScrollY() - headerHeight == 0 && dy < 0 || (getScrollY() == 0 && dy > 0)) {
                    return super.dispatchTouchEvent(ev);
                }

                // Only mainly vertical moves scroll this view; mainly horizontal ones fall through
                // to the pager.
                if (Math.abs(dy) > Math.abs(dx)) {
                    if (dy < 0) {
                        // Clamps at headerHeight: scrollY 250, header 300 and dy -80 give 330, so
                        // scrollTo(0, 300) is used instead.
                        if (getScrollY() - dy < headerHeight) {
                            scrollBy(0, -(int) dy);
                        } else {
                            scrollTo(0, headerHeight);
                        }
                        // Returning true here keeps this move from the children.
                        return true;
                    } else {

                        // When collapsed and the current list is past its first item, a down drag
                        // goes to the children instead of opening the header.
                        if(isRecyclerViewScrolled(getCurrentRecycleView()) && getScrollY() - headerHeight == 0){
                            return super.dispatchTouchEvent(ev);
                        }

                        // Clamps at 0: scrollY 50 and dy 80 would give -30, so it stops at 0.
                        if (getScrollY() - dy >= 0) {
                            scrollBy(0, -(int) dy);
                        } else {
                            scrollTo(0, 0);
                        }
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(ev);
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    private void fling(float initialVelocity) {
        // Above 8000 px/s the whole remaining distance is animated: a positive velocity (finger
        // moving down) goes back to 0, a negative one to headerHeight.
        if (initialVelocity > 8000) {
            animateScroll(getScrollY(), -1);
        } else if (-initialVelocity > 8000) {
            animateScroll(headerHeight - getScrollY(), 1);
        } else {
            // Slower releases move |v|/50 pixels, capped at the nearer end: v 2000 gives 40 px,
            // and with scrollY 30 only 30 px back to 0.
            float initialVal = Math.abs(initialVelocity);
            final int animateDy = (int) (initialVal / 50);
            if (initialVelocity > 0) {
                if (getScrollY() < animateDy) {
                    animateScroll(getScrollY(), initialVelocity > 0 ? -1 : 1);
                } else {
                    animateScroll(animateDy, initialVelocity > 0 ? -1 : 1);
                }
            } else {
                // Example: v -2000, scrollY 280 and header 300 give 280 + 40 > 300, so only 20 px
                // are animated.
                if (getScrollY() + animateDy > headerHeight) {
                    animateScroll(headerHeight - getScrollY(), initialVelocity > 0 ? -1 : 1);
                } else {
                    animateScroll(animateDy, initialVelocity > 0 ? -1 : 1);
                }
            }
        }
    }

    private void animateScroll(int animateDy, int direction) {
        // direction sets the sign of the distance; invalidate leads to computeScroll, which moves
        // the view on each frame.
        scroller.startScroll(0, getScrollY(), 0, direction > 0 ? animateDy : -animateDy);
        invalidate();
    }

    /**
     * A null view counts as not scrolled; otherwise the result is true whenever the first visible
     * position is non-zero. The cast requires a LinearLayoutManager.
     */
    private boolean isRecyclerViewScrolled(RecyclerView currentRecycleView) {
        if (currentRecycleView == null) {
            return false;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) currentRecycleView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        if (first == 0) {
            return false;
        }
        return true;
    }

    private boolean isTouchOnView(MotionEvent ev, View v) {
        // v.getY() is in layout coordinates; subtracting scrollY maps it to this view's touch
        // coordinates, so tabs at 300 with scrollY 100 are hit at 200.
        float top = v.getY() - getScrollY();
        final RectF bounds = new RectF(v.getX(), top,
                v.getX() + v.getWidth(),
                top + v.getHeight());
        float px = getPointerX(ev, activePointerId);
        float py = getPointerY(ev, activePointerId);

        return bounds.contains(px, py);
    }


    private float getPointerY(MotionEvent ev, int id) {
        final int pointerIndex = ev.findPointerIndex(id);
        // Returns -1 when the id is not in this event; callers treat that as having no position.
        return pointerIndex < 0 ? -1 : ev.getY(pointerIndex);
    }

    private float getPointerX(MotionEvent ev, int id) {
        final int pointerIndex = ev.findPointerIndex(id);
        return pointerIndex < 0 ? -1 : ev.getX(pointerIndex);
    }

    private RecyclerView getCurrentRecycleView() {
        // No recycler view is tracked yet; always returns null.
        return null;
    }


    private void handlePointerUp(MotionEvent ev) {
        final int pointerIndex = ev.getActionIndex();
        final int pointerId = ev.getPointerId(pointerIndex);

        if (pointerId == activePointerId) {
            // When the tracked finger lifts, the other of the first two pointers takes over, and
            // lastTouch is reset to it so the next dy does not jump.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = ev.getPointerId(newPointerIndex);
            lastTouchY = getPointerY(ev, activePointerId);
            lastTouchX = getPointerX(ev, activePointerId);

        }
    }

    @Override
    public void computeScroll() {
        // Runs on each draw pass; postInvalidate schedules the next step until the scroller
        // finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    /**
     * Last pointer position in this view's coordinates, used for per-event deltas; zeroed on up or
     * cancel.
     */
    private float lastTouchX;
    private float lastTouchY;
    private int activePointerId;


}
