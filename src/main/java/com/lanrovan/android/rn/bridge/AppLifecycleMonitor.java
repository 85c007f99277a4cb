/*
 * Turns activity callbacks into app-wide lifecycle events for registered listeners. onStart fires
 * when an activity is created into an empty list. onForeground fires on the first resume after the
 * app was marked background. onBackground fires when a stop finds another package's task on top or
 * this process not in the foreground. onExit fires when the last tracked activity is destroyed.
 * Listeners are notified over a copy of their list, and activities are held weakly and pruned on
 * each destroy.
 */
package com.lanrovan.android.rn.bridge;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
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

/**
 * App生命周期监控
 */

public class AppLifecycleMonitor implements Application.ActivityLifecycleCallbacks {

	/**
	 * Created eagerly at class load; the private constructor leaves getInstance as the only way to
	 * reach it.
	 */
	private static AppLifecycleMonitor S_APP_LIFECYCLE_MONITOR = new AppLifecycleMonitor();

	/**
	 * Starts true so the very first resume after launch fires onForeground; only onActivityResumed
	 * clears it and only onActivityStopped sets it again.
	 */
	private static boolean              sStayBackground           = true;

	private              List<IAppLifecycleListener> mForeBackgroundListeners = new ArrayList<>();
	/**
	 * Activity弱引用集合
	 */
	private List<WeakReference<Activity>>  mActivityList             = new ArrayList<>();

	private AppLifecycleMonitor() {
	}

	public static AppLifecycleMonitor getInstance() {
		return S_APP_LIFECYCLE_MONITOR;
	}

	public void addListener(IAppLifecycleListener listener) {
		mForeBackgroundListeners.add(listener);
	}

	public void removeListener(IAppLifecycleListener listener) {
		mForeBackgroundListeners.remove(listener);
	}

	public boolean isBackground() {
		return sStayBackground;
	}


	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		//start
		if (mActivityList.size() == 0) {
			// The list is empty only before the first activity or after every tracked one was
			// destroyed, so onStart fires on first creation and again after each exit.
			Log.d("AppLifecycleMonitor", "start");
			forEach(mForeBackgroundListeners, new Action1<IAppLifecycleListener>() {
				@Override
				public void call(IAppLifecycleListener iAppLifecycleListener) {
					iAppLifecycleListener.onStart();
				}
			});
		}

		// Added after the size check so that check sees the list as it was before this activity.
		mActivityList.add(new WeakReference<>(activity));
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {//foreground
		// Guards against repeat notifications: switching between the app's own activities resumes
		// each one, but only the first resume after a background transition notifies.
		if (sStayBackground) {
			sStayBackground = false;
			Log.d("AppLifecycleMonitor", "foreground");
			forEach(mForeBackgroundListeners, new Action1<IAppLifecycleListener>() {
				@Override
				public void call(IAppLifecycleListener iAppLifecycleListener) {
					iAppLifecycleListener.onForeground();
				}
			});
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {//background
		// Runs on every stop, including a switch between two of the app's own activities; the
		// system query decides whether the whole app left the foreground.
		if (isApplicationBroughtToBackground()) {
			sStayBackground = true;
			Log.d("AppLifecycleMonitor", "background");
			forEach(mForeBackgroundListeners, new Action1<IAppLifecycleListener>() {
				@Override
				public void call(IAppLifecycleListener iAppLifecycleListener) {
					iAppLifecycleListener.onBackground();
				}
			});
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// Stale references whose activity was collected are removed in the same pass as the
		// destroyed activity.
		final Iterator<WeakReference<Activity>> iterator = mActivityList.listIterator();
		while (iterator.hasNext()) {
			final WeakReference<Activity> currentActivity = iterator.next();
			final Activity current = currentActivity == null ? null : currentActivity.get();
			if (current == null || current == activity) {
				iterator.remove();
			}
		}

		if (mActivityList.size() <= 0) {//exit
			Log.d("AppLifecycleMonitor", "exit");
			forEach(mForeBackgroundListeners, new Action1<IAppLifecycleListener>() {
				@Override
				public void call(IAppLifecycleListener iAppLifecycleListener) {
					iAppLifecycleListener.onExit();
				}
			});
		}
	}

	/**
	 * 安全点的遍历
	 */
	private <T> void forEach(List<T> cbList, Action1<T> action) {
		// Iterating a copy lets a listener call addListener or removeListener from inside its
		// callback without a ConcurrentModificationException.
		List<T> copyOfCbList = new ArrayList<>(cbList);
		for (T cb : copyOfCbList) {
			action.call(cb);
		}
	}

	@VisibleForTesting
	public boolean isApplicationBroughtToBackground() {
		// The result comes from two checks: the package of the top task, then this process's
		// importance. Missing system data, no matching process, or any exception all yield false,
		// so the app is treated as still in the foreground.
		try {
			Context context = SDKManager.getInstance().getContext();
			String packageName = context.getPackageName();

			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// Asks for only the single most recent task; newer platform versions restrict
			// getRunningTasks to the caller's own tasks.
			List<ActivityManager.RunningTaskInfo> tasks = (am == null) ? null : am.getRunningTasks(1);
			if (tasks == null || tasks.isEmpty()) {
				return false;
			}

			ComponentName topActivity = tasks.get(0).topActivity;
			// If another package's activity is on top, the app is in the background without
			// checking processes.
			if (!TextUtils.equals(packageName, topActivity.getPackageName())) {
				return true;
			}

			List<ActivityManager.RunningAppProcessInfo> process = am.getRunningAppProcesses();
			if (process == null || process.isEmpty()) {
				return false;
			}
			for (ActivityManager.RunningAppProcessInfo rapi : process) {
				if (android.os.Process.myPid() == rapi.pid) {
					// IMPORTANCE_FOREGROUND yields false; any other importance, such as visible or
					// cached, yields true.
					return rapi.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		} catch (Exception e) {
			return false;
		}

		return false;
	}


	public interface IAppLifecycleListener {

		void onStart();

		void onForeground();

		void onBackground();

		void onExit();
	}

	@VisibleForTesting
	public void removeAllListener() {
		mForeBackgroundListeners.clear();
	}

	@VisibleForTesting
	public void removeAllActivities() {
		mActivityList.clear();
	}
}
