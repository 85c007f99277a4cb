package com.lanrovan.android.rn.bridge.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.lanrovan.android.rn.bridge.ui.delegate.ReactFragmentDelegate;
import com.lanrovan.android.rn.bridge.ui.delegate.ReactFragmentDelegateBuilder;

/**
 * An RN page in a fragment. The module is the "rn_module" argument unless a subclass names it; all
 * arguments (such as "rn_page") are the page's launch options.
 */
public class WacReactFragment extends Fragment implements DefaultHardwareBackBtnHandler {

    private ReactFragmentDelegate mDelegate;

    private View mRootView;

    protected String getMainComponentName() {
        return getArguments() == null ? null : getArguments().getString("rn_module");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate = new ReactFragmentDelegateBuilder()
                .bindSupportFragment(this)
                .mainComponent(getMainComponentName())
                .launchOption(getArguments())
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = mDelegate.onCreateView();
            mDelegate.startReactApplication();
        } else if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mDelegate.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mDelegate.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mDelegate.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDelegate.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        getActivity().onBackPressed();
    }
}
