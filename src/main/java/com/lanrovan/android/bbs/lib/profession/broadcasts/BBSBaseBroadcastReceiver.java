/*
 * Ties a receiver of in-process LocalBroadcastManager broadcasts to one activity, and records it
 * in a static map so that unregisterForActivity can find it later.
 */
package com.lanrovan.android.bbs.lib.profession.broadcasts;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

public abstract class BBSBaseBroadcastReceiver extends BroadcastReceiver {

    private Activity activity;

    /**
     * Keyed by activity, with one receiver per activity: a later register for the same activity
     * replaces the entry kept for it.
     */
    private static final Map<Activity, BBSBaseBroadcastReceiver> receiversByActivity = new HashMap<>();

    /**
     * This method is package-private, so only subclasses in this package can supply the filter.
     */
    abstract IntentFilter createIntentFilter();

    public void register(Activity activity) {
        this.activity = activity;
        LocalBroadcastManager.getInstance(activity).registerReceiver(this, createIntentFilter());
        receiversByActivity.put(this.activity, this);
    }

    public void unregister() {
        // The receiver was never registered or is already unregistered, so there is nothing to
        // undo.
        if (activity == null) {
            return;
        }
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(this);
        receiversByActivity.remove(activity);
        activity = null;
    }

    public static void unregisterForActivity(Activity activity) {
        if (receiversByActivity.containsKey(activity)) {
            receiversByActivity.get(activity).unregister();
            receiversByActivity.remove(activity);
        }
    }
}
