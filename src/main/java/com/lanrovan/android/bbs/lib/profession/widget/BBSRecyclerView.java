/*
 * Vertical list that reports two kinds of scroll events to optional listeners. A scroll listener
 * added in initialize() accumulates horizontal and vertical deltas into totalDx and totalDy and
 * passes the running totals on every scroll, and it signals reaching the end when scrolling stops
 * on the last adapter item. reset() jumps back to the top and zeroes the totals, and the
 * center-item helpers rely on the LinearLayoutManager installed at construction.
 */
package com.lanrovan.android.bbs.lib.profession.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 *  BBS的 自定义RecyclerView
 */

public class BBSRecyclerView extends RecyclerView {

    private ScrollToEndListener scrollToEndListener;
    private ScrollChangeListener scrollChangeListener;

    public BBSRecyclerView(Context context) {
        super(context);
        initialize();
    }

    public BBSRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public BBSRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    /**
     * Every constructor installs this LinearLayoutManager; the center-item methods cast the layout
     * manager, so setting a different manager type later would make them throw ClassCastException.
     */
    private void initialize() {

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Without an adapter there is no item count, so no end check is made.
                if (null != getAdapter()) {
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // With an empty adapter this is -1, which equals the no-position value the
                    // layout manager returns, so stopping on an empty list also reports the end.
                    int lastPosition = getAdapter().getItemCount() - 1;
                    // The end callback fires only when scrolling settles to idle with the last
                    // visible position equal to the last adapter index. It can fire again each time a
                    // scroll stops there, so listeners must tolerate repeats.
                    if (lastVisibleItemPosition == lastPosition) {
                        if (newState == SCROLL_STATE_IDLE && null != scrollToEndListener) {
                            scrollToEndListener.onScrollToEnd();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The totals are sums of the deltas seen since construction or the last reset(),
                // not offsets measured from the layout.
                totalDx += dx;
                totalDy += dy;
                if (null != scrollChangeListener) {
                    scrollChangeListener.onScrollChanged(totalDx, totalDy);
                }
            }
        });
    }

    /**
     * Integer division rounds down. For example, first 3 and last 8 give 5.
     */
    public int getCenterVisibleItemPosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        return (layoutManager.findLastVisibleItemPosition() + layoutManager.findFirstVisibleItemPosition()) / 2;
    }

    /**
     * Rebinds the row in the middle of the screen, e.g. after its data changed.
     */
    public void refreshCenterItem() {
        if (getAdapter() != null) {
            // notifyItemChanged makes the adapter rebind only that one position.
            getAdapter().notifyItemChanged(getCenterVisibleItemPosition());
        }
    }

    public void setScrollToEndListener(ScrollToEndListener scrollToEndListener) {
        this.scrollToEndListener = scrollToEndListener;
    }

    public void setScrollChangeListener(ScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    /**
     * 重置此RecyclerView,使之滚动到初始位置,并重置滚动信息
     */
    public void reset() {
        // The totals are zeroed here and the listener is told 0,0 directly, since the jump itself
        // is not counted as a reported delta.
        scrollToPosition(0);
        totalDx = 0;
        totalDy = 0;
        if (null != scrollChangeListener) {
            scrollChangeListener.onScrollChanged(totalDx, totalDy);
        }
    }

    /**
     * Written only by the scroll listener and reset(); both start at 0.
     */
    private int totalDx;
    private int totalDy;

    public interface ScrollToEndListener {
        void onScrollToEnd();
    }

    public interface ScrollChangeListener {
        void onScrollChanged(int totalDx, int totalDy);
    }

}
