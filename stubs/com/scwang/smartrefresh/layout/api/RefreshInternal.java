package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Stand-in for what SmartRefreshLayout 1.x (served by no registry) asks of its header and footer,
 * with the library's member names. The layout calls: {@code onInitialized(kernel, ...)}
 * when the view is set, {@code onPulling(percent, offset, height, maxDrag)} as the list is pulled by
 * {@code offset} pixels, {@code onStateChanged(layout, old, new)} on each state change, {@code onReleased(layout, ...)}
 * and then {@code onStartAnimator(layout, ...)} when the refresh or load starts, and {@code onFinish(layout, success)}
 * when it ends, which answers how many ms to keep the view shown before it slides back.
 */
public interface RefreshInternal {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    void onPulling(float percent, int offset, int height, int maxDragHeight);

    void onReleasing(float percent, int offset, int height, int maxDragHeight);

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);

    void onReleased(RefreshLayout layout, int height, int maxDragHeight);

    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    int onFinish(RefreshLayout layout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();
}
