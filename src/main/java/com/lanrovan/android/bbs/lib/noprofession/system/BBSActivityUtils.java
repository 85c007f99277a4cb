package com.lanrovan.android.bbs.lib.noprofession.system;

import android.app.Activity;

public class BBSActivityUtils {

    /**
     * An activity is alive while it is neither finishing nor destroyed.
     */
    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
