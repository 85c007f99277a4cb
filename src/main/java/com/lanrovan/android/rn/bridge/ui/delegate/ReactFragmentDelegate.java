package com.lanrovan.android.rn.bridge.ui.delegate;

import android.content.Intent;
import android.view.View;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

/**
 * Runs an RN page in a fragment: its view, its start and the fragment's life.
 */
public abstract class ReactFragmentDelegate {

    public abstract View onCreateView();

    public abstract void startReactApplication();

    public abstract void onResume(DefaultHardwareBackBtnHandler handler);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onStop();

    public abstract void onPause();

    public abstract void onDestroy();
}
