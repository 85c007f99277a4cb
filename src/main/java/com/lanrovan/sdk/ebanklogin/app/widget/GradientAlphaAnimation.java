package com.lanrovan.sdk.ebanklogin.app.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Dims a row to minAlpha (type 0, another row opened) or brings it back to maxAlpha (type 1), and
 * keeps it there.
 */
public class GradientAlphaAnimation extends Animation {

    private final int type;
    private final float maxAlpha;
    private final float minAlpha;

    public GradientAlphaAnimation(View view, int type, float maxAlpha, float minAlpha) {
        this.type = type;
        this.maxAlpha = maxAlpha;
        this.minAlpha = minAlpha;
        setFillAfter(true);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float from = type == 0 ? maxAlpha : minAlpha;
        float to = type == 0 ? minAlpha : maxAlpha;
        t.setAlpha(from + (to - from) * interpolatedTime);
    }
}
