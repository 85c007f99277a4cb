/*
 * Tracks app-wide lifecycle from Activity callbacks and turns it into four listener events.
 * onStart fires when the first activity is created, and onForeground on the first resume while the
 * app is marked background. onBackground fires when a stop leaves the app in the background, and
 * onExit when the last tracked activity is destroyed. It must be registered as the application's
 * ActivityLifecycleCallbacks to receive anything. Activities are held only through weak
 * references.
 */
package com.lanrovan.android.rn.bridge.monitor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.util.Log;

import com.lanrovan.lib.common.sdk.SDKManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;

public class AppLifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    /**
     * Eagerly created single instance; the constructor is private.
     */
    private static AppLifecycleMonitor S_APP_LIFECYCLE_MONITOR = new AppLifecycleMonitor();
    /**
     * Static and initially true, so the first onActivityResumed fires onForeground.
     */
    private static boolean sStayBackground = true;

    public static AppLifecycleMonitor getInstance() {
        return S_APP_LIFECYCLE_MONITOR;
    }

    public interface IAppLifecycleListener {
        void onForeground();

        void onBackground();

        void onExit();

        void onStart();
    }

    private AppLifecycleMonitor() {
    }

    public void addListener(final IAppLifecycleListener listener) {
        mForeBackgroundListeners.add(listener);
    }

    public void removeListener(final IAppLifecycleListener listener) {
        mForeBackgroundListeners.remove(listener);
    }

    public boolean isBackground() {
        return sStayBackground;
    }

    /**
     * Listeners are kept in add order with no duplicate check, so a listener added twice gets each
     * event twice.
     */
    private List<IAppLifecycleListener> mForeBackgroundListeners = new ArrayList<>();

    /**
     * Activities created and not yet destroyed. Entries whose activity has been collected are
     * pruned only in onActivityDestroyed.
     */
    private List<WeakReference<Activity>> mActivityList = new ArrayList<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // An empty list means no tracked activity is alive, so this creation starts a session, for
        // example on first launch or on a relaunch after onExit.
        if (mActivityList.size() == 0) {
            Log.d("AppLifecycleMonitor", "start");
            forEach(mForeBackgroundListeners, new Action1<IAppLifecycleListener>() {
                @Override
                public void call(IAppLifecycleListener listener) {
                    listener.onStart();
                }
            });
        }
        mActivityList.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (sStayBackground) {
            sStayBackground = false;
            Log.d("AppLifecycleMonitor", "foreground");
            forEach(mForeBackgroundListeners, new Action1<IAppLifecycleListener>() {
                @Override
                public void call(IAppLifecycleListener listener) {
                    listener.onForeground();
                }
            });
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Checked on every stop, so moving between two of the app's own activities, with the
        // process still foreground, does not report background.
        if (isApplicationBroughtToBackground()) {
            sStayBackground = true;
            Log.d("AppLifecycleMonitor", "background");
            forEach(mForeBackgroundListeners, new Action1<IAppLifecycleListener>() {
                @Override
                public void call(IAppLifecycleListener listener) {
                    listener.onBackground();
                }
            });
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        // Drops the destroyed activity and any entry whose activity was already collected, so the
        // size check below counts only live activities.
        Iterator<WeakReference<Activity>> iterator = mActivityList.listIterator();
        while (iterator.hasNext()) {
            WeakReference<Activity> next = iterator.next();
            Activity temp = next == null ? null : next.get();
            if (temp == null || temp == activity) {
                iterator.remove();
            }
        }
        // Fires onExit once the last tracked activity is gone, and the next onActivityCreated then
        // fires onStart again.
        if (mActivityList.size() <= 0) {
            Log.d("AppLifecycleMonitor", "exit");
            forEach(mForeBackgroundListeners, new Action1<IAppLifecycleListener>() {
                @Override
                public void call(IAppLifecycleListener listener) {
                    listener.onExit();
                }
            });
        }
    }

    private <T> void forEach(List<T> list, Action1<T> action) {
        // 防止 在回调手动创建或者销毁对象 导致 java.util.ConcurrentModificationException
        List<T> copy = new ArrayList<>(list);
        for (T l : copy) {
            action.call(l);
        }
    }

    @VisibleForTesting
    public boolean isApplicationBroughtToBackground() {
        try {
            Context context = SDKManager.getInstance().getContext();
            String packageName = context.getPackageName();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the top task is requested. Missing task info counts as not background.
            List<ActivityManager.RunningTaskInfo> tasks = activityManager == null ? null : activityManager.getRunningTasks(1);
            if (tasks == null || tasks.isEmpty()) {
                return false;
            }
            // A top activity from another package means the app is behind it, so a top package
            // other than ours returns true.
            if (!TextUtils.equals(packageName, tasks.get(0).topActivity.getPackageName())) {
                return true;
            }

            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null || appProcesses.isEmpty()) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (android.os.Process.myPid() == appProcess.pid) {
                    // With our own task on top, the app counts as background unless this process's
                    // importance is IMPORTANCE_FOREGROUND.
                    return appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        } catch (Exception ignore) {
        }
        // Reached on any exception or when our process is not listed. False means no onBackground
        // event fires.
        return false;
    }

    @VisibleForTesting
    public void removeAllListener() {
        mForeBackgroundListeners.clear();
    }

    @VisibleForTesting
    public void removeAllActivities() {
        // After clearing, the next created activity fires onStart.
        mActivityList.clear();
    }
}
