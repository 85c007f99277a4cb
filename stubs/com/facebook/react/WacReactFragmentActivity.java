package com.facebook.react;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import javax.annotation.Nullable;

/**
 * Stand-in for React Native's host activity (its ReactFragmentActivity, under the name the app
 * extends; the RN runtime is not served): a FragmentActivity that hands its life, results and back
 * key to its ReactActivityDelegate. Subclasses may swap the delegate ("mDelegate") before onCreate.
 */
public abstract class WacReactFragmentActivity extends FragmentActivity implements DefaultHardwareBackBtnHandler {

    private ReactActivityDelegate mDelegate;

    protected WacReactFragmentActivity() {
        mDelegate = createReactActivityDelegate();
    }

    /** The name of the JS component this activity shows. */
    protected @Nullable String getMainComponentName() {
        return null;
    }

    protected abstract ReactActivityDelegate createReactActivityDelegate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDelegate.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDelegate.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDelegate.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (!mDelegate.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }
}
