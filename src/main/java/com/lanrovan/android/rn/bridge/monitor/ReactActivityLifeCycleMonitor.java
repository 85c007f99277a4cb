/*
 * Fans out an activity's lifecycle, touch and permission callbacks to registered listeners through
 * one shared singleton. The host activity is expected to call each forwarding method from its own
 * matching callback, and each one calls the listeners in add order. Only listeners that are
 * ActivityLifeCycleListener instances are called. Any other IActivityLifeCycleListener stays in
 * the list but is skipped by every dispatch.
 */
package com.lanrovan.android.rn.bridge.monitor;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

public class ReactActivityLifeCycleMonitor {

    /**
     * Single instance shared by every activity that forwards to it, so listeners see callbacks
     * from all of them.
     */
    private static ReactActivityLifeCycleMonitor sActivityLifeCycleMonitor = new ReactActivityLifeCycleMonitor();

    /**
     * add does not check for duplicates, so a listener added twice is called twice per event.
     */
    private List<IActivityLifeCycleListener> mActivityLifeCycles = new ArrayList<>();

    public static ReactActivityLifeCycleMonitor getInstance() {
        return sActivityLifeCycleMonitor;
    }

    private ReactActivityLifeCycleMonitor() {
    }

    public void add(IActivityLifeCycleListener iActivityLifeCycleListener) {
        mActivityLifeCycles.add(iActivityLifeCycleListener);
    }

    //----------------------生命周期转发-----------------------------------------------

    public void onCreate(final Activity activity, Bundle bundle) {
        // The bundle is null on a first creation and is passed through unchanged.
        applyWithParameter(new Action2<ActivityLifeCycleListener, Bundle>() {
            @Override
            public void call(ActivityLifeCycleListener listener, Bundle s) {
                listener.onCreate(activity, s);
            }
        }, bundle);
    }

    public void onStart(final Activity activity) {
        apply(new Action1<ActivityLifeCycleListener>() {
            @Override
            public void call(ActivityLifeCycleListener listener) {
                listener.onStart(activity);
            }
        });
    }


    public void onResume(final Activity activity) {
        apply(new Action1<ActivityLifeCycleListener>() {
            @Override
            public void call(ActivityLifeCycleListener listener) {
                listener.onResume(activity);
            }
        });
    }

    public void onPause(final Activity activity) {
        apply(new Action1<ActivityLifeCycleListener>() {
            @Override
            public void call(ActivityLifeCycleListener listener) {
                listener.onPause(activity);
            }
        });
    }

    public void onStop(final Activity activity) {
        apply(new Action1<ActivityLifeCycleListener>() {
            @Override
            public void call(ActivityLifeCycleListener listener) {
                listener.onStop(activity);
            }
        });
    }

    public void onDestroy(final Activity activity) {
        apply(new Action1<ActivityLifeCycleListener>() {
            @Override
            public void call(ActivityLifeCycleListener listener) {
                listener.onDestroy(activity);
            }
        });
    }

    /**
     * Listeners only observe the event. The result is always false, whatever the listeners do.
     */
    public boolean dispatchTouchEvent(final Activity activity, MotionEvent event) {
        applyWithParameter(new Action2<ActivityLifeCycleListener, MotionEvent>() {
            @Override
            public void call(ActivityLifeCycleListener listener, MotionEvent motionEvent) {
                listener.dispatchTouchEvent(activity, motionEvent);
            }
        }, event);
        return false;
    }

    public void onRequestPermissionsResult(final Activity activity, int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The three values are packed into one holder because applyWithParameter carries a single
        // extra argument, then unpacked again for each listener.
        PermissionsResult permissionsResult = new PermissionsResult();
        permissionsResult.requestCode = requestCode;
        permissionsResult.permissions = permissions;
        permissionsResult.grantResults = grantResults;
        applyWithParameter(new Action2<ActivityLifeCycleListener, PermissionsResult>() {
            @Override
            public void call(ActivityLifeCycleListener listener, PermissionsResult permissionsResult) {
                listener.onRequestPermissionsResult(activity, permissionsResult.requestCode, permissionsResult.permissions, permissionsResult.grantResults);
            }
        }, permissionsResult);
    }

    /**
     * Holder for one permission result, created anew for each dispatch.
     */
    class PermissionsResult {
        int requestCode;
        @NonNull
        String[] permissions;
        @NonNull
        int[] grantResults;
    }

    /**
     * Unchecked cast: T is inferred from the action, which is ActivityLifeCycleListener at every
     * call site here and matches the instanceof test.
     */
    private <T extends ActivityLifeCycleListener> void apply(Action1<T> action) {
        for (IActivityLifeCycleListener listener : mActivityLifeCycles) {
            if (listener instanceof ActivityLifeCycleListener) {
                action.call((T) listener);
            }
        }
    }

    /**
     * Same filtering as apply, with one extra argument passed unchanged to every listener.
     */
    private <T extends ActivityLifeCycleListener, P> void applyWithParameter(Action2<T, P> action, P s) {
        for (IActivityLifeCycleListener listener : mActivityLifeCycles) {
            if (listener instanceof ActivityLifeCycleListener) {
                action.call((T) listener, s);
            }
        }
    }
}
