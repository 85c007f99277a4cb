/*
 * Wraps an Activity as an ActivityHost. getActivity returns that same Activity, and openWithProton
 * passes a URL to Proton.open with the Activity as context.
 */
package com.velvitro.android.container.aurum;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.velvitro.android.gateway.core.c.ActivityHost;
import com.velvitro.android.proton.Proton;

public class AurumAPi {
    public static ActivityHost wrap(@NonNull final Activity activity) {
        return new ActivityHost() {
            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public void openWithProton(String url) {
                // The anonymous class captures activity, so the Activity stays referenced for as
                // long as the returned host is held.
                Proton.open(activity,url);
            }
        };
    }
}
