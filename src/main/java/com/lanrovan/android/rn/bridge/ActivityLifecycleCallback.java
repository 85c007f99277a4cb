/*
 * Tracks every created activity through weak references. When the last tracked activity is
 * destroyed, it clears the bridge SDK state and resets a static app-start flag to true.
 * onActivityDestroyed also prunes references whose activity was already collected, so the list
 * empties only once no live activity remains.
 */
package com.lanrovan.android.rn.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityLifecycleCallback
		implements Application.ActivityLifecycleCallbacks {

	/**
	 * Static, so every instance shares it; this class sets it back to true when the activity list
	 * becomes empty.
	 */
	private static boolean				isAppStart			= true;
	/**
	 * Activity弱引用集合
	 */
	private List<WeakReference<Activity>>		mActivityList		= new ArrayList<>();

	public static boolean isAppStart() {
		return isAppStart;
	}

	public static void setAppStart(boolean isStart) {
		isAppStart = isStart;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		mActivityList.add(new WeakReference<>(activity));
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

	@Override
	public void onActivityDestroyed(Activity activity) { // 移除已销毁的 Activity 引用
		final Iterator<WeakReference<Activity>> iterator = mActivityList.listIterator();
		while (iterator.hasNext()) {
			final WeakReference<Activity> currentActivity = iterator.next();
			final Activity current = currentActivity == null ? null : currentActivity.get();
			// A null referent is an activity already garbage collected, so its stale entry is
			// dropped together with the destroyed one.
			if (current == null || current == activity) {
				iterator.remove();
			}
		}

		// Empty means no live activity remains (for example, the only activity was just
		// destroyed), so the SDK is cleared and the next launch is again treated as an app start.
		if (mActivityList.size() <= 0) {
			ReactBridgeSDK.clear();
			ActivityLifecycleCallback.setAppStart(true);
		}
	}

}
