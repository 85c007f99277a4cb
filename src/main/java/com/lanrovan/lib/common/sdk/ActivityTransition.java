package com.lanrovan.lib.common.sdk;

import android.app.Activity;

/**
 * The animations an SDK's screens open and close with.
 */
public class ActivityTransition {
    private int enterEnterAnim;
    private int enterExitAnim;
    private int exitEnterAnim;
    private int exitExitAnim;

    /** The animations of the screen that comes in and of the one it covers. */
    public ActivityTransition setEnterAnimation(int enterAnim, int exitAnim) {
        enterEnterAnim = enterAnim;
        enterExitAnim = exitAnim;
        return this;
    }

    /** The animations of the screen that comes back and of the one that closes. */
    public ActivityTransition setExitAnimation(int enterAnim, int exitAnim) {
        exitEnterAnim = enterAnim;
        exitExitAnim = exitAnim;
        return this;
    }

    public void applyEnter(Activity activity) {
        activity.overridePendingTransition(enterEnterAnim, enterExitAnim);
    }

    public void applyExit(Activity activity) {
        activity.overridePendingTransition(exitEnterAnim, exitExitAnim);
    }
}
