/*
 * Pull-to-refresh header that shows frame animations in an image view. While the user pulls,
 * onPulling picks a frame of the pull animation from the drag offset. On release it swaps to the
 * refresh animation and starts it. onFinish swaps back to the pull animation and resets it, while
 * onInitialized stops whichever animation is running. Both animations are built once in the
 * constructor and reused on every refresh cycle.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.component;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.qualedex.R;

public class RefreshHeaderView extends FrameLayout implements RefreshHeader {

    private ImageView animationView;
    private FrameAnimDrawable pullAnimation;
    private FrameAnimDrawable refreshAnimation;
    private final int[] activeAnimStates = {};
    private final int[] idleAnimStates = {};

    /**
     * Chains to the two-argument constructor so creation from code or from XML runs the same
     * setup.
     */
    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.refresh_header, this);
        animationView = (ImageView) findViewById(R.id.animation_iv);
        pullAnimation = new FrameAnimDrawable(500, idleAnimStates, getResources());
        refreshAnimation = new FrameAnimDrawable(800, activeAnimStates, getResources());
        // The pull animation is the initial background, so the first drag shows its frames.
        animationView.setBackground(pullAnimation);
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        if (pullAnimation.isRunning()) {
            pullAnimation.stop();
        }
        if (refreshAnimation.isRunning()) {
            refreshAnimation.stop();
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
    }

    /**
     * The refresh animation replaces the background before start is called, so the frames play in
     * the visible view.
     */
    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {
        animationView.setBackground(refreshAnimation);
        refreshAnimation.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        animationView.setBackground(pullAnimation);
        pullAnimation.reset();
        // Returning 0 tells SmartRefreshLayout to close the header with no extra delay.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {
        // one frame per 6px of pull, capped at frame 33
        int alpha = offset / 6;
        // For example, an offset of 120 px gives frame 20, and 300 px gives 50, which the cap
        // lowers to 33.
        alpha = alpha < 33 ? alpha : 33;
        pullAnimation.setFrame(alpha);
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
