/*
 * Detects large changes in its own height and shifts its content up so an attached target view
 * stays inside the window's visible frame. onSizeChanged treats a same-width shrink of more than a
 * fifth of the screen height as opening and a similar growth as closing; adJustKeyBoard then sets
 * a negative top padding or resets it, notifying the optional listener. attachTargetView must be
 * called before a shrink is handled, since the adjustment reads mTargetView.
 */
package com.lanrovan.android.usersdksocialsecurity.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class InputMethodAdjustRelativeLayout extends RelativeLayout {

    private boolean sizeChanged = false;
    private Rect rect = new Rect();
    private int screenHeight;
    private OnAdjustStatusChanged mOnAdjustStatusChangedListener;
    private View mTargetView;
    private int width;
    private int height;

    /**
     * Reads screenHeight from the default display; the two-argument constructor comes here too.
     */
    public InputMethodAdjustRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        screenHeight = display.getHeight();
    }


    public InputMethodAdjustRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnAdjustStatusChanged(OnAdjustStatusChanged listener) {
        this.mOnAdjustStatusChangedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = widthMeasureSpec;
        height = heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only height changes at an unchanged width count, and the first layout, with an old size
        // of zero, is ignored.
        if (w != oldw || oldw == 0 || oldh == 0) {
            return;
        }


        // With a 1920-pixel screen the threshold is 384: 1800 to 1000 sets sizeChanged, 1000 back
        // to 1800 clears it, and a 200-pixel change returns without adjusting.
        if (h < oldh && Math.abs(h - oldh) > screenHeight * 1 / 5) {
            sizeChanged = true;
        } else if (h > oldh && Math.abs(h - oldh) > screenHeight * 1 / 5) {
            sizeChanged = false;
        } else {
            return;
        }

        adJustKeyBoard(sizeChanged, oldh, h);

        measure(width - w + getWidth(), height - h + getHeight());
    }

    public void attachTargetView(View view) {
        this.mTargetView = view;
    }

    private void adJustKeyBoard(boolean sizeChanged, int oldHeight, int newHeight) {
        if (sizeChanged) {
            getWindowVisibleDisplayFrame(rect);

            // Adjusts only when the visible frame's bottom lies more than 100 pixels above the
            // root view's bottom.
            if (this.getRootView().getHeight() - rect.bottom > 100) {
                int[] location = new int[2];
                mTargetView.getLocationInWindow(location);
                int targetViewY = location[1];
                // A target at y 1500 with height 120 against a frame bottom of 1100 gives 520, so
                // top padding -520 lifts the content by that much; zero or less changes nothing.
                int scrollY = targetViewY + mTargetView.getHeight() - rect.bottom;
                if (scrollY > 0) {
                    if (mOnAdjustStatusChangedListener != null) {
                        mOnAdjustStatusChangedListener.onAdjust();
                    }
                    setPadding(0, -scrollY, 0, 0);
                }
            }
        } else {
            // Growth always resets the padding and calls onResume, even when no shift was applied
            // before.
            if (mOnAdjustStatusChangedListener != null) {
                mOnAdjustStatusChangedListener.onResume();
            }
            setPadding(0, 0, 0, 0);
        }
    }


    public static interface OnAdjustStatusChanged {

        public void onAdjust();

        public void onResume();
    }


}
