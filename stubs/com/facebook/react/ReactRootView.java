package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.facebook.react.uimanager.SizeMonitoringFrameLayout;

import javax.annotation.Nullable;

/**
 * Stand-in for React Native's ReactRootView (the RN runtime is not served): the view a React app
 * is shown in. Starting the app starts the instance manager's React context; no JS engine runs
 * here, so the JS app itself is not run and the view stays empty.
 */
public class ReactRootView extends SizeMonitoringFrameLayout {

    public ReactRootView(Context context) {
        super(context);
    }

    public ReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReactRootView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName,
                                      @Nullable Bundle initialProperties) {
        if (!reactInstanceManager.hasStartedCreatingInitialContext()) {
            reactInstanceManager.createReactContextInBackground();
        }
    }
}
