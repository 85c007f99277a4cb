package com.lanrovan.android.neutron.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.lanrovan.android.neutron.router.INeutronCallBack;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Starts a page whose answer goes to a callback: the page's intent carries the id the callback is
 * kept under, and the page (or a page it opens with the same id) answers through NeutronResult.
 * The callback is dropped once the last page with its id is finished without answering.
 */
public class NeutronActivityFactory {

    public static final String SOURCE_ID = "NEUTRON_SOURCE_ID";

    private static final NeutronActivityFactory INSTANCE = new NeutronActivityFactory();

    private final Map<String, INeutronCallBack> callbacks = new ConcurrentHashMap<>();
    private final Map<String, Integer> pages = new ConcurrentHashMap<>();
    private Application watched;

    public static NeutronActivityFactory getInstance() {
        return INSTANCE;
    }

    public void startActivity(Activity activity, INeutronCallBack callBack, Intent intent) {
        if (callBack != null) {
            watch(activity.getApplication());
            String id = UUID.randomUUID().toString();
            callbacks.put(id, callBack);
            intent.putExtra(SOURCE_ID, id);
        }
        activity.startActivity(intent);
    }

    private synchronized void watch(Application application) {
        if (application == null || application == watched) {
            return;
        }
        watched = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                String id = idOf(activity);
                if (id != null && callbacks.containsKey(id)) {
                    pages.merge(id, 1, Integer::sum);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                String id = idOf(activity);
                if (id != null && pages.containsKey(id) && pages.computeIfPresent(id, (key, n) -> n > 1 ? n - 1 : null) == null
                        && activity.isFinishing()) {
                    callbacks.remove(id);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** The callback waiting for the activity's answer, taken out: a page answers once. */
    INeutronCallBack take(Activity activity) {
        String id = idOf(activity);
        return id == null ? null : callbacks.remove(id);
    }

    private static String idOf(Activity activity) {
        return activity == null || activity.getIntent() == null ? null : activity.getIntent().getStringExtra(SOURCE_ID);
    }
}
