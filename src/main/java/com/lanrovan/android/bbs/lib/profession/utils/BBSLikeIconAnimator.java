package com.lanrovan.android.bbs.lib.profession.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The like icon's pop: it grows to 1.3 times its size and back.
 */
public class BBSLikeIconAnimator {

    private final View icon;

    public BBSLikeIconAnimator(View icon) {
        this.icon = icon;
    }

    public void play() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(icon, "scaleX", 1f, 1.3f, 1f),
                ObjectAnimator.ofFloat(icon, "scaleY", 1f, 1.3f, 1f));
        set.setDuration(300);
        set.start();
    }

    public void start() {
        play();
    }
}
