package com.lanrovan.android.bbs.lib.noprofession.utils;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

/**
 * Each animator first puts the view at initValue, then animates it from startValue to endValue
 * after startDelay ms, over duration ms. A null interpolator keeps the default one.
 */
public class ObjectAnimatorUtils {

    public static ObjectAnimator alphaAnimator(View view, float initValue, float startValue, float endValue,
                                               long duration, long startDelay, TimeInterpolator interpolator) {
        view.setAlpha(initValue);
        return create(view, "alpha", startValue, endValue, duration, startDelay, interpolator);
    }

    public static ObjectAnimator rotationAnimator(View view, float initValue, float startValue, float endValue,
                                                  long duration, long startDelay, TimeInterpolator interpolator) {
        view.setRotation(initValue);
        return create(view, "rotation", startValue, endValue, duration, startDelay, interpolator);
    }

    public static ObjectAnimator translationAnimator(View view, float initValue, float startValue, float endValue,
                                                     long duration, long startDelay, TimeInterpolator interpolator) {
        view.setTranslationY(initValue);
        return create(view, "translationY", startValue, endValue, duration, startDelay, interpolator);
    }

    public static ObjectAnimator createTranslationY(View view, float initValue, float startValue, float endValue,
                                                    long duration, long startDelay, TimeInterpolator interpolator) {
        return translationAnimator(view, initValue, startValue, endValue, duration, startDelay, interpolator);
    }

    private static ObjectAnimator create(View view, String property, float startValue, float endValue,
                                         long duration, long startDelay, TimeInterpolator interpolator) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, startValue, endValue);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        return animator;
    }
}
