package com.lanrovan.socialsecurity.splash;

import android.app.Activity;

import com.lanrovan.android.rn.bridge.ReactConfiguration;
import com.lanrovan.socialsecurity.view.SplashView;

/**
 * The splash the React Native pages show while the app starts: the app's SplashView, full screen.
 */
public class SplashConfigFactory {

    public static ReactConfiguration.Splash createSplash(Activity activity) {
        return new ReactConfiguration.Splash(SplashView.getInstance(activity), true);
    }
}
