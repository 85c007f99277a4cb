package com.lanrovan.android.rn.bridge.ui.delegate;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.bundle.UserVisibleSDK;
import com.lanrovan.android.rn.bridge.fix.FixJsTouchDispatcher;
import com.lanrovan.android.rn.bridge.ui.WacReactRootView;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The fragment delegate from API 16: a root view that runs the module once the bundle policy has
 * loaded its bundle, with the fragment's life handed to the host's instance manager.
 */
class ReactFragmentDelegate16 extends ReactFragmentDelegate {

    private Fragment mFragment;
    private android.support.v4.app.Fragment mSupportFragment;
    private final String mModuleName;
    private final Bundle mLaunchBundle;
    private WacReactRootView mRootView;
    private Subscription mSubscription;

    ReactFragmentDelegate16(Fragment fragment, String moduleName, Bundle launchBundle) {
        mFragment = fragment;
        mModuleName = moduleName;
        mLaunchBundle = launchBundle;
    }

    ReactFragmentDelegate16(android.support.v4.app.Fragment supportFragment, String moduleName, Bundle launchBundle) {
        mSupportFragment = supportFragment;
        mModuleName = moduleName;
        mLaunchBundle = launchBundle;
    }

    private Activity getActivity() {
        return mFragment != null ? mFragment.getActivity() : mSupportFragment.getActivity();
    }

    private ReactNativeHost getReactNativeHost() {
        return ReactBridgeSDK.getReactNativeHost();
    }

    @Override
    public View onCreateView() {
        mRootView = new WacReactRootView(getActivity());
        FixJsTouchDispatcher.inject(mRootView);
        return mRootView;
    }

    @Override
    public void startReactApplication() {
        mSubscription = ReactBridgeSDK.getReactBundlePolicy().runApplication(mModuleName, new Action1<String>() {
            @Override
            public void call(String moduleName) {
                if (mRootView != null) {
                    mRootView.startReactApplication(getReactNativeHost().getReactInstanceManager(), moduleName, mLaunchBundle);
                }
            }
        });
    }

    @Override
    public void onResume(DefaultHardwareBackBtnHandler handler) {
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onHostResume(getActivity(), handler);
        }
        UserVisibleSDK.onResume(mModuleName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }

    @Override
    public void onStop() {
        UserVisibleSDK.onStop(mModuleName);
    }

    @Override
    public void onPause() {
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onHostPause(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onHostDestroy(getActivity());
        }
        mRootView = null;
    }
}
