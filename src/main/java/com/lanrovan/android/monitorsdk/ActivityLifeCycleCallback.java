/*
 * Relays app activity lifecycle events to registered monitor observers. For each started activity
 * it attaches global-layout and pre-draw listeners to the root view and wraps the window callback,
 * so observers also receive layout passes, draw timestamps and a say in touch dispatch. The shared
 * state is the observer list, a count of started activities and the current root view. Observers
 * should be registered before activities start, because the layout listener is attached only when
 * the list is non-empty at start time.
 */
package com.lanrovan.android.monitorsdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.lanrovan.android.monitorsdk.interfaces.IMonitorEventObserver;

import java.util.ArrayList;
import java.util.List;

public class ActivityLifeCycleCallback implements Application.ActivityLifecycleCallbacks{
    /**
     * Observers are called in registration order.
     */
    private List<IMonitorEventObserver> mObservers = new ArrayList<>();
    /**
     * Root view of the most recently started activity. It is cleared only when the started count
     * returns to zero.
     */
    public View mDecorView;
    private ViewTreeObserver mViewTreeObserver;
    /**
     * Goes up on each start and down on each stop. When activity B starts before A stops, the
     * count briefly reaches 2 and the view is kept.
     */
    public int mStartCounter;
    /**
     * Set on create and cleared on pause, so the window callback is wrapped only on a start that
     * follows a create with no pause in between.
     */
    private boolean mIsOnCreated;
    private MonitorOnPreDrawListener mOnPreDrawListener;

    public ActivityLifeCycleCallback(Context context) {
    }

    public void registerObserver(IMonitorEventObserver iMonitorEventObserver) {
        if (iMonitorEventObserver != null) {
            mObservers.add(iMonitorEventObserver);
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // One pre-draw listener is created lazily and reused for every activity's view tree.
        if (mOnPreDrawListener == null) {
            mOnPreDrawListener = new MonitorOnPreDrawListener();
        }
        mIsOnCreated = true;
        if (!mObservers.isEmpty()) {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).onActivityCreated(activity, bundle);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartCounter++;

        mDecorView = activity.getWindow().getDecorView().getRootView();
        if (mDecorView != null) {
            mViewTreeObserver = mDecorView.getViewTreeObserver();
            // Both listeners are removed before being added, so a view tree seen again keeps one
            // copy of each instead of stacking duplicates. Removing a listener that was never
            // added does nothing.
            if (mViewTreeObserver != null && mViewTreeObserver.isAlive()) {
                // removeOnGlobalLayoutListener exists only from API 16; older versions use the
                // older method name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mViewTreeObserver.removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
                } else {
                    mViewTreeObserver.removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
                }

                mViewTreeObserver.removeOnPreDrawListener(mOnPreDrawListener);

                // The layout listener is added only if observers exist at this start. The pre-draw
                // listener is added whenever it has been created.
                if (!mObservers.isEmpty()) {
                    mViewTreeObserver.addOnGlobalLayoutListener(mOnGlobalLayoutListener);
                }
                if (mOnPreDrawListener != null) {
                    mViewTreeObserver.addOnPreDrawListener(mOnPreDrawListener);
                }
            }
        }

        if (mIsOnCreated) {
            Window window = activity.getWindow();
            Window.Callback callback = window.getCallback();
            // The instanceof check prevents wrapping an already wrapped callback, which would pass
            // touches through the observers twice.
            if (!(callback instanceof EventCallBack)) {
                window.setCallback(new EventCallBack(callback));
            }
        }

        if (!mObservers.isEmpty()) {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).onActivityStarted(activity);
            }
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!mObservers.isEmpty()) {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).onActivityResumed(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        mIsOnCreated = false;
        if (!mObservers.isEmpty()) {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).onActivityPaused(activity);
            }
        }
        // The next start fetches the observer again from the decor view.
        mViewTreeObserver = null;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStartCounter--;
        // The root view is released only once every started activity has stopped.
        if (mStartCounter == 0) {
            mDecorView = null;
        }
        if (!mObservers.isEmpty()) {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).onActivityStopped(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        if (!mObservers.isEmpty()) {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).onActivitySaveInstanceState(activity, bundle);
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (!mObservers.isEmpty()) {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).onActivityDestroyed(activity);
            }
        }

    }

    /**
     * Each observer is asked in order, and any non-empty string counts as an answer. The last
     * answer wins and is parsed with Boolean.valueOf, so any text except "true" (ignoring case)
     * gives false. For example, answers "", "TRUE", "no" yield false, and the event is not passed
     * on. With no answer, the wrapped callback dispatches the event.
     */
    protected boolean onDispatchTouchEvent(Window.Callback callBack, MotionEvent event) {
        boolean result = false;
        boolean answered = false;
        if (!mObservers.isEmpty()) {
            for (int i = 0; i < mObservers.size(); i++) {
                String callBackOnOperationsAndInterceptor = mObservers.get(i).onDispatchTouchEvent(callBack, event);
                if (!TextUtils.isEmpty(callBackOnOperationsAndInterceptor)) {
                    result = Boolean.valueOf(callBackOnOperationsAndInterceptor);
                    answered = true;
                }
            }
        } else {
            result = false;
            answered = false;
        }
        return answered ? result : callBack.dispatchTouchEvent(event);
    }


    /**
     * Forwards each layout pass of the current view tree to every observer.
     */
    public ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (mObservers != null && !mObservers.isEmpty()) {
                for (IMonitorEventObserver observer : mObservers) {
                    observer.onGlobalLayout();
                }
            }
        }
    };

    /**
     * Gives all observers the same wall-clock time for one pre-draw pass. Returning true lets the
     * draw go ahead.
     */
    class MonitorOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

        @Override
        public boolean onPreDraw() {
            long time = System.currentTimeMillis();
            if (!mObservers.isEmpty()) {
                for (int i = 0; i < mObservers.size(); i++) {
                    mObservers.get(i).onDraw(time);
                }
            }
            return true;
        }
    }

    /**
     * Forwards every window callback to the wrapped one, except touch dispatch, which goes through
     * onDispatchTouchEvent.
     */
    class EventCallBack implements Window.Callback {
        Window.Callback mCallBack;

        public EventCallBack(Window.Callback callBack) {
            mCallBack = callBack;
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            return mCallBack.dispatchKeyEvent(event);
        }

        @Override
        public boolean dispatchKeyShortcutEvent(KeyEvent event) {
            return mCallBack.dispatchKeyShortcutEvent(event);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // Any throwable from an observer or from the wrapped dispatch is swallowed, and the
            // touch is reported as not consumed.
            try {
                return onDispatchTouchEvent(mCallBack, event);
            } catch (Throwable throwable) {
                return false;
            }
        }

        @Override
        public boolean dispatchTrackballEvent(MotionEvent event) {
            return mCallBack.dispatchTrackballEvent(event);
        }

        @Override
        public boolean dispatchGenericMotionEvent(MotionEvent event) {
            return mCallBack.dispatchGenericMotionEvent(event);
        }

        @Override
        public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
            return mCallBack.dispatchPopulateAccessibilityEvent(event);
        }

        @Override
        public View onCreatePanelView(int featureId) {
            return mCallBack.onCreatePanelView(featureId);
        }

        @Override
        public boolean onCreatePanelMenu(int featureId, Menu menu) {
            return mCallBack.onCreatePanelMenu(featureId, menu);
        }

        @Override
        public boolean onPreparePanel(int featureId, View view, Menu menu) {
            return mCallBack.onPreparePanel(featureId, view, menu);
        }

        @Override
        public boolean onMenuOpened(int featureId, Menu menu) {
            return mCallBack.onMenuOpened(featureId, menu);
        }

        @Override
        public boolean onMenuItemSelected(int featureId, MenuItem item) {
            return mCallBack.onMenuItemSelected(featureId, item);
        }

        @Override
        public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
            mCallBack.onWindowAttributesChanged(attrs);
        }

        @Override
        public void onContentChanged() {
            mCallBack.onContentChanged();
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            mCallBack.onWindowFocusChanged(hasFocus);
        }

        @Override
        public void onAttachedToWindow() {
            mCallBack.onAttachedToWindow();
        }

        @Override
        public void onDetachedFromWindow() {
            mCallBack.onDetachedFromWindow();
        }

        @Override
        public void onPanelClosed(int featureId, Menu menu) {
            mCallBack.onPanelClosed(featureId, menu);
        }

        @Override
        public boolean onSearchRequested() {
            return mCallBack.onSearchRequested();
        }

        @Override
        public boolean onSearchRequested(SearchEvent searchEvent) {
            return false;
        }


        @Override
        public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
            return mCallBack.onWindowStartingActionMode(callback);
        }

        /**
         * The two-argument form exists only from API 23.
         */
        @TargetApi(23)
        @Override
        public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
            return mCallBack.onWindowStartingActionMode(callback, type);
        }

        @Override
        public void onActionModeStarted(ActionMode mode) {
            mCallBack.onActionModeStarted(mode);
        }

        @Override
        public void onActionModeFinished(ActionMode mode) {
            mCallBack.onActionModeFinished(mode);
        }
    }
}
