/*
 * Acts as a launch trampoline. It stores the splash configuration in the React bridge and starts
 * the main screen. It then initializes the social-security module, forwards push-notification
 * extras and finishes itself. Push handling records an open event when the intent came from the
 * service. It then lets UrlDispatchEvent decide whether the pushed URL starts another activity.
 */
package com.lanrovan.socialsecurity.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalvotra.point.PointTracker;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.ReactConfiguration;
import com.lanrovan.android.socialsecurity.bridge.utils.UrlDispatchEvent;
import com.lanrovan.socialsecurity.startup.MainIntentFactory;
import com.lanrovan.socialsecurity.startup.SocialSecurityInitializer;
import com.lanrovan.socialsecurity.splash.SplashConfigFactory;

public class MainActivity extends Activity {
    private static String TAG = MainActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ReactConfiguration.Splash splash = SplashConfigFactory.createSplash(this);
        // The splash is set on the shared configuration before the main intent is started.
        ReactBridgeSDK.getReactConfiguration().setSplash(splash);

        Intent intent = MainIntentFactory.createIntent(this);
        startActivity(intent);

        initSocialSecurity();
        handlePushIntent();

        // Finishing here removes this activity from the back stack once the other activities have
        // been started.
        finish();
    }

    private void handlePushIntent() {

        Intent in = getIntent();

        // Each extra falls back to null or false when there is no intent, so a missing intent
        // skips both tracking and dispatch.
        String pushUrl = in == null ? null : in.getStringExtra("PUSH_URL");
        String pushUuid = in == null ? null : in.getStringExtra("PUSH_UUID");
        boolean isFromService = in != null && in.getBooleanExtra("IS_FROM_SERVICE", false);

        if (isFromService) {
            // 埋点 push收到并点击
            PointTracker.track("catch_push_open", pushUuid);
        }

        if (pushUrl != null) {
            UrlDispatchEvent pushEvent = new UrlDispatchEvent(this, pushUrl, isFromService);
            // A second activity starts only when processUrl reports success and an intent was
            // produced.
            if (pushEvent.processUrl() && pushEvent.getIntent() != null) {
                startActivity(pushEvent.getIntent());
            }
        }
    }

    private void initSocialSecurity() {
        SocialSecurityInitializer.init();
    }
}
