package com.lanrovan.android.socialsecurity.homepage.app.view.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A pager that turns to its next page every interval while it is on screen; an automatic turn
 * slides durationFactor times slower than a normal one.
 */
public class AutoScrollViewPager extends ViewPager {

    private long interval = 3000;
    private double autoScrollDurationFactor = 1.0;
    private boolean autoScrolling;
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                autoScrolling = true;
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
                autoScrolling = false;
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            scroller.setAccessible(true);
            interpolator.setAccessible(true);
            scroller.set(this, new FactorScroller(context, (Interpolator) interpolator.get(null)));
        } catch (Exception e) {
            // the pager keeps its own scroller: automatic turns slide at the normal speed
        }
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setAutoScrollDurationFactor(double factor) {
        this.autoScrollDurationFactor = factor;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(nextPage);
        postDelayed(nextPage, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    private class FactorScroller extends Scroller {
        FactorScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, autoScrolling ? (int) (duration * autoScrollDurationFactor) : duration);
        }
    }
}
