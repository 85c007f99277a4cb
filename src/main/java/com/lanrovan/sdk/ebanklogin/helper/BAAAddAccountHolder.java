/*
 * Click listener that opens the choose-bind link page from the activity behind the clicked view.
 * It tells that page whether stock positions can be shown and marks the source as 1.
 */
package com.lanrovan.sdk.ebanklogin.helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.vo.TDChooseBindData;
import com.lanrovan.sdk.ebanklogin.config.BAALink;

import java.lang.ref.WeakReference;

public class BAAAddAccountHolder implements View.OnClickListener {

    private WeakReference<Activity> activityRef;

    @Override
    public void onClick(View view) {
        Activity activity = activityRef != null ? activityRef.get() : findActivity(view.getContext());
        // The click is ignored if no activity is available or it has been collected.
        if (activity == null) return;
        TDChooseBindData data = new TDChooseBindData();
        // noStockPositions is the opposite of whether the StockPositions link is supported.
        if (UrlDistributor.isSupported("lanrovan://StockPositions")) {
            data.noStockPositions = false;
        } else {
            data.noStockPositions = true;
        }
        data.source = 1;
        BAALink.launchLink(activity, "lanrovan://choose_bind", data);
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears; an application context, or a chain
     * without an Activity, gives null.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
