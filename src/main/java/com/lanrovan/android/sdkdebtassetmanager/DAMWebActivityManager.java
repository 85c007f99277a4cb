package com.lanrovan.android.sdkdebtassetmanager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The web pages the debt manager opened; "poptoroot" finishes them.
 */
public class DAMWebActivityManager {
    private static final DAMWebActivityManager INSTANCE = new DAMWebActivityManager();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    /** The one manager. */
    public static DAMWebActivityManager getInstance() {
        return INSTANCE;
    }

    /** The pages, oldest first. */
    public List<WeakReference<Activity>> getActivities() {
        return activities;
    }
}
