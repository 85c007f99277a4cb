/*
 * A horizontal scroll view over one row of tabs that centres a chosen tab. When the view is
 * attached and laid out, the move is animated over 300 ms with a fast-out-slow-in curve; otherwise
 * it jumps straight there. Every scroll change is reported to the synchronizer. It expects its
 * single child to be a ViewGroup whose children are the tabs. computeScrollX places a tab's centre
 * at the view's centre, optionally shifted toward the next tab by a fractional offset.
 */
package com.lanrovan.android.bbs.sdk.tipstab.type;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.HorizontalScrollView;

public class BBSTipsTypeScrollView extends HorizontalScrollView {
    private final int animationDuration = 300;
    private static final Interpolator interpolator = new FastOutSlowInInterpolator();

    private BBSTipsTabTypeHolder.CoordinateSynchronizer synchronizer;

    public BBSTipsTypeScrollView(Context context) {
        this(context, null);
    }

    public BBSTipsTypeScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BBSTipsTypeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (synchronizer != null) {
            synchronizer.onScrolled(this, l, t);
        }
    }

    public BBSTipsTabTypeHolder.CoordinateSynchronizer getSynchronizer() {
        return synchronizer;
    }

    public void setSynchronizer(BBSTipsTabTypeHolder.CoordinateSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
        // onAttach is called on the argument directly, so a null synchronizer cannot be passed.
        this.synchronizer.onAttach(this);
    }

    public void scrollToTab(int i) {
        // Cancels any running scroll animation first, so each new request starts from the current
        // scroll position.
        clearAnimation();
        // -1 is the value indexOf returns for a bean that is not in the list.
        if (i == -1) {
            return;
        }

        if (getWindowToken() == null || !ViewCompat.isLaidOut(this)) {
            // Not attached or not laid out yet: jump to the position without animating.
            scrollToTabWithOffset(i, 0f);
        } else {
            final int scrollX = getScrollX();
            final int target = computeScrollX(i, 0);

            // When the tab is already centred, no animation is started.
            if (scrollX != target) {
                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        // Interpolates from the scroll position captured when the animation was
                        // set up. For example, going from 0 to 200 at interpolatedTime 0.5 scrolls
                        // to 100.
                        float currentX = lerp(scrollX, target, interpolatedTime);
                        scrollTo((int) currentX, 0);
                    }
                };
                animation.setInterpolator(interpolator);
                animation.setDuration(animationDuration);
                startAnimation(animation);
            }
        }
    }

    private static boolean isAnimating(Animation animation) {
        return animation != null && animation.hasStarted() && !animation.hasEnded();
    }

    public void scrollToTabWithOffset(int position, float positionOffset) {
        // Does nothing while a scroll animation is running, so the two scrolls do not conflict.
        if (isAnimating(getAnimation())) {
            return;
        }

        // Positions outside the tab row are ignored.
        if (position < 0 || position >= ((ViewGroup) getChildAt(0)).getChildCount()) {
            return;
        }
        scrollTo(computeScrollX(position, positionOffset), 0);
    }

    /**
     * The result is the tab's left edge, plus half its width, minus half this view's width, plus
     * positionOffset times half of the combined width of this tab and the next one. For example,
     * left 300, width 100, view width 400 and offset 0 give 300 + 50 - 200 = 150. A negative
     * result for an early tab is clamped by HorizontalScrollView.scrollTo.
     */
    private int computeScrollX(int position, float positionOffset) {

        final View selectedChild = ((ViewGroup) getChildAt(0)).getChildAt(position);
        final View nextChild = position + 1 < ((ViewGroup) getChildAt(0)).getChildCount()
                ? ((ViewGroup) getChildAt(0)).getChildAt(position + 1) : null;
        final int selectedWidth = selectedChild != null ? selectedChild.getWidth() : 0;
        final int nextWidth = nextChild != null ? nextChild.getWidth() : 0;

        return (int) (selectedChild.getLeft()
                + (selectedWidth + nextWidth) * positionOffset * 0.5f
                + selectedChild.getWidth() * 0.5f
                - getWidth() * 0.5f);
    }

    /**
     * Linear interpolation: a fraction of 0 returns startValue and a fraction of 1 returns
     * endValue.
     */
    static float lerp(float startValue, float endValue, float fraction) {
        return startValue + (fraction * (endValue - startValue));
    }
}
