/*
 * A pull-to-refresh header that inflates an arrow, a hint text and a progress bar into itself and
 * updates them from the frame's callbacks. While the user pulls, crossing the refresh offset flips
 * the arrow and swaps the hint between the pull and release messages. When refreshing begins, the
 * arrow and hint give way to the progress bar, and completion or reset hides them again. Only
 * rotations, texts and visibility change, so the same views serve every refresh.
 */
package com.finance.shelf.presentation.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sdkfinanceshelf.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PullToRefreshHeader extends FrameLayout implements PtrUIHandler {
    private ImageView arrowImage;
    private TextView hintText;
    private ProgressBar progressBar;

    /**
     * Duration in milliseconds for both arrow flips; field initializers run before the constructor
     * body, so it is set before initAnimations reads it.
     */
    private long animationDuration = 150L;

    private RotateAnimation flipDownAnimation;
    private RotateAnimation flipUpAnimation;

    public PullToRefreshHeader(Context context) {
        super(context);
        initView();
    }

    /**
     * resetHeader has to run after the lookups because it touches arrowImage and progressBar.
     */
    protected void initView() {
        initAnimations();
        View header = LayoutInflater.from(getContext()).inflate(R.layout.sdk_finance_shelf_refresh_header, this);
        arrowImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
        progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);
        hintText = (TextView) header.findViewById(R.id.pull_to_refresh_text);

        resetHeader();
    }

    private void initAnimations() {
        // Both rotations pivot on the arrow's center and keep their end state: up turns it to -180
        // degrees, down turns it back to 0.
        flipUpAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(animationDuration);
        flipUpAnimation.setFillAfter(true);

        flipDownAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(animationDuration);
        flipDownAnimation.setFillAfter(true);
    }

    private void resetHeader() {
        hideArrow();
        // INVISIBLE rather than GONE keeps the bar's space in the layout.
        progressBar.setVisibility(INVISIBLE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetHeader();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        progressBar.setVisibility(INVISIBLE);
        arrowImage.setVisibility(VISIBLE);
        hintText.setVisibility(VISIBLE);
        hintText.setText(R.string.sdk_finance_shelf_pull_to_refresh);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        hideArrow();
        progressBar.setVisibility(VISIBLE);
        // The hint leaves the layout while the progress bar shows; onUIRefreshPrepare makes it
        // visible again for the next pull.
        hintText.setVisibility(GONE);
    }

    private void hideArrow() {
        // clearAnimation drops the kept rotation, so the arrow is upright the next time it is
        // shown.
        arrowImage.clearAnimation();
        arrowImage.setVisibility(INVISIBLE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        hideArrow();
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Only a crossing of the refresh offset acts: with an offset of 100, going from 95 to 104
        // shows the release hint and going from 104 back to 98 shows the pull hint, while moves
        // that stay on one side change nothing.
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // status 2 is the "prepare" state of the pull-to-refresh frame
        if (lastPos < mOffsetToRefresh && currentPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                showReleaseHint(frame);
                if (arrowImage != null) {
                    // Clearing first makes a flip start from upright even while the opposite flip
                    // is still running.
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(flipUpAnimation);
                }
            }
        } else if (lastPos > mOffsetToRefresh && currentPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                showPullHint(frame);
                if (arrowImage != null) {
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(flipDownAnimation);
                }
            }
        }
    }

    private void showReleaseHint(PtrFrameLayout frame) {
        // The release hint is skipped when the frame refreshes as soon as it is pulled far enough.
        if (!frame.isPullToRefresh()) {
            hintText.setVisibility(VISIBLE);
            hintText.setText(R.string.sdk_finance_shelf_release_to_refresh);
        }
    }

    /**
     * The pull hint is shown whatever the frame's pull-to-refresh mode.
     */
    private void showPullHint(PtrFrameLayout frame) {
        hintText.setVisibility(VISIBLE);
        hintText.setText(R.string.sdk_finance_shelf_pull_to_refresh);
    }

}
