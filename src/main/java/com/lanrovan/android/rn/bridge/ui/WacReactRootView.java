/*
 * A ReactRootView that writes a performance log line after it draws its children;
 * startReactApplication only passes through to the parent.
 */
package com.lanrovan.android.rn.bridge.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.lanrovan.android.rn.bridge.util.PerfLog;

import javax.annotation.Nullable;

/**
 * 统计绘制速度
 */
public class WacReactRootView extends ReactRootView {

    public WacReactRootView(Context context) {
        super(context);
    }

    public WacReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WacReactRootView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName, @Nullable Bundle initialProperties) {
        super.startReactApplication(reactInstanceManager, moduleName, initialProperties);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // This runs on every draw pass, not just the first, so each redraw adds a log line tagged
        // RNPerformance.
        PerfLog.d("RNPerformance","ReactRootView 绘制完成");
    }
}
