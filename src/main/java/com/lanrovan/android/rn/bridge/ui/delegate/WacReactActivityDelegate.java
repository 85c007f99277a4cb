/*
 * Adapts the React Native activity delegate to this bridge. It takes its host from ReactBridgeSDK,
 * its launch options from the activity's intent extras, and a WacReactRootView with a touch
 * dispatcher injected. loadApp does not load at once: it asks the bundle policy to run the app
 * key, and forwards the name it gets back to the base loadApp only if the activity is not
 * finishing. The returned subscription is kept so onDestroy can drop a still-pending load. Resume
 * and stop also report the component name to UserVisibleSDK.
 */
package com.lanrovan.android.rn.bridge.ui.delegate;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.bundle.UserVisibleSDK;
import com.lanrovan.android.rn.bridge.fix.FixJsTouchDispatcher;
import com.lanrovan.android.rn.bridge.ui.WacReactRootView;

import javax.annotation.Nullable;

import rx.Subscription;
import rx.functions.Action1;

public class WacReactActivityDelegate extends ReactActivityDelegate {
    private Activity mActivity;
    private String mComponentName;
    private Subscription subscription;

    public WacReactActivityDelegate(Activity activity, @Nullable String mainComponentName) {
        super(activity, mainComponentName);
        this.mComponentName = mainComponentName;
        this.mActivity = activity;
    }

    @android.support.annotation.Nullable
    @Override
    protected Bundle getLaunchOptions() {
        // Yields null when the launching intent carries no extras.
        return mActivity.getIntent().getExtras();
    }

    @Override
    protected ReactRootView createRootView() {
        WacReactRootView reactRootView = new WacReactRootView(mActivity);
        // The dispatcher is injected before the view is returned, so the base class only ever sees
        // the prepared root view.
        FixJsTouchDispatcher.inject(reactRootView);
        return reactRootView;
    }

    @Override
    protected ReactNativeHost getReactNativeHost() {
        return ReactBridgeSDK.getReactNativeHost();
    }

    @Override
    protected void loadApp(final String appKey) {
        // The base load receives the callback value s rather than appKey, so the policy decides
        // the name that is finally loaded.
        subscription = ReactBridgeSDK.getReactBundlePolicy().runApplication(appKey, new Action1<String>() {
            @Override
            public void call(String s) {
                // Skips the load if the activity started finishing while the policy was still
                // working.
                if (!mActivity.isFinishing()) {
                    WacReactActivityDelegate.super.loadApp(s);
                }
            }
        });
    }

    @Override protected void onResume() {
        super.onResume();
        UserVisibleSDK.onResume(mComponentName);
    }
    /**
     * Not an override and calls no super method, so the owning activity must invoke it itself.
     */
    public void onStop() {
        UserVisibleSDK.onStop(mComponentName);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing before clearing the field stops a policy callback that has not yet fired
        // from being delivered.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        System.gc();
    }
}
