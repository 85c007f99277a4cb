/*
 * Collects either a platform Fragment or a support Fragment, a component name and launch options
 * through chained setters that may be called in any order. build() then picks an implementation by
 * API level. Below Jelly Bean (API 16) it returns a stub delegate that only inflates a
 * version-too-low layout and ignores every lifecycle call. Otherwise it hands the fragment, module
 * name and bundle to ReactFragmentDelegate16. When both fragment kinds are bound, the platform
 * Fragment wins. At least one fragment should be bound before build().
 */
package com.lanrovan.android.rn.bridge.ui.delegate;

import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.lanrovan.android.rn.bridge.R;

/**
 * Builds the delegate that drives RN init, resume and destroy for a Fragment.
 *
 * NOTE : below api 16 the delegate only shows a "version too low" view
 */
public class ReactFragmentDelegateBuilder {

    /**
     * Checked before mSupportFragment in build(), so a bound platform fragment makes any bound
     * support fragment ignored.
     */
    private Fragment mFragment;
    private android.support.v4.app.Fragment mSupportFragment;
    private String mModuleName;
    private Bundle mLaunchBundle;

    public ReactFragmentDelegateBuilder bindFragment(Fragment fragment) {
        mFragment = fragment;
        return this;
    }

    public ReactFragmentDelegateBuilder bindSupportFragment(android.support.v4.app.Fragment supportFragment) {
        mSupportFragment = supportFragment;
        return this;
    }

    public ReactFragmentDelegateBuilder mainComponent(String mainComponent) {
        mModuleName = mainComponent;
        return this;
    }

    public ReactFragmentDelegateBuilder launchOption(Bundle bundle) {
        mLaunchBundle = bundle;
        return this;
    }

    public ReactFragmentDelegate build() {
        // On API 15, for example, the stub is returned and the module name and launch bundle are
        // never used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            if (mFragment != null) {
                return new ReactFragmentDelegate14(mFragment);
            } else {
                // Reached also when no fragment was bound at all, in which case the stub receives
                // a null support fragment.
                return new ReactFragmentDelegate14(mSupportFragment);
            }
        }
        if (mFragment != null) {
            return new ReactFragmentDelegate16(mFragment, mModuleName, mLaunchBundle);
        } else {
            return new ReactFragmentDelegate16(mSupportFragment, mModuleName, mLaunchBundle);
        }

    }

    /**
     * Holds exactly one of the two fragment kinds, depending on which constructor ran; the other
     * field stays null.
     */
    private class ReactFragmentDelegate14 extends ReactFragmentDelegate {

        private Fragment mFragment;
        private android.support.v4.app.Fragment mSupportFragment;

        public ReactFragmentDelegate14(Fragment fragment) {
            mFragment = fragment;
        }


        public ReactFragmentDelegate14(android.support.v4.app.Fragment supportFragment) {
            mSupportFragment = supportFragment;
        }

        @Override public View onCreateView() {
            // Inflates with the host activity of whichever fragment is set and no parent view, so
            // the fragment must already be attached when this is called.
            if (mFragment != null) {
                return LayoutInflater.from(mFragment.getActivity()).inflate(R.layout.rn_frag_version_too_low, null);
            } else {
                return LayoutInflater.from(mSupportFragment.getActivity()).inflate(R.layout.rn_frag_version_too_low, null);
            }
        }

        /**
         * Every lifecycle hook below is empty because this path never starts a React application.
         */
        @Override public void startReactApplication() {
            // do nothing
        }

        @Override public void onResume(DefaultHardwareBackBtnHandler handler) {
            // do nothing
        }

        @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // do nothing
        }

        @Override public void onStop() {
            // do nothing
        }

        @Override public void onPause() {
            // do nothing
        }

        @Override public void onDestroy() {
            // do nothing
        }
    }

}
