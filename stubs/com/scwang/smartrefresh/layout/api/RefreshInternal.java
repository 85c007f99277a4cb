package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Stand-in for what SmartRefreshLayout 1.x (served by no registry) asks of its header and footer,
 * with the one-letter names their implementations use. The layout calls: {@code a(kernel, ...)}
 * when the view is set, {@code a(float, offset, height, maxDrag)} as the list is pulled by
 * {@code offset} pixels, {@code a(layout, old, new)} on each state change, {@code a(layout, ...)}
 * and then {@code b(layout, ...)} when the refresh or load starts, and {@code a(layout, success)}
 * when it ends, which answers how many ms to keep the view shown before it slides back.
 */
public interface RefreshInternal {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void a(RefreshKernel kernel, int height, int maxDragHeight);

    void a(float percent, int offset, int height, int maxDragHeight);

    void b(float percent, int offset, int height, int maxDragHeight);

    void a(RefreshLayout layout, RefreshState oldState, RefreshState newState);

    void a(RefreshLayout layout, int height, int maxDragHeight);

    void b(RefreshLayout layout, int height, int maxDragHeight);

    int a(RefreshLayout layout, boolean success);

    void a(float percentX, int offsetX, int offsetMax);

    boolean a();
}
