package com.lanrovan.sdk.ebanklogin.app.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * Slides a row's collapse view open (type 0) or shut (type 1) by its bottom margin, from minus its
 * height to 0 and back.
 */
public class ExpandCollapseAnimation extends Animation {

    private final View view;
    private final int type;
    private final int height;
    private final LinearLayout.LayoutParams layoutParams;

    public ExpandCollapseAnimation(View view, int type) {
        this.view = view;
        this.type = type;
        this.height = view.getMeasuredHeight();
        this.layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (type == 0) {
            layoutParams.bottomMargin = -height;
            view.setVisibility(View.VISIBLE);
        } else {
            layoutParams.bottomMargin = 0;
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (interpolatedTime < 1.0f) {
            int shown = (int) (height * (type == 0 ? interpolatedTime : 1 - interpolatedTime));
            layoutParams.bottomMargin = shown - height;
        } else if (type == 0) {
            layoutParams.bottomMargin = 0;
        } else {
            layoutParams.bottomMargin = -height;
            view.setVisibility(View.GONE);
        }
        view.requestLayout();
    }
}
