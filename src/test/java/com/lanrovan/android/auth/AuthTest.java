package com.lanrovan.android.auth;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.lanrovan.android.envmanagersdk.Env;
import com.lanrovan.android.envmanagersdk.WacEnvironment;
import com.lanrovan.android.usersdksocialsecurity.UserTestBase;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * Auth as the app starts it: the launcher through SDKManager, then the manager with the app's
 * theme colour and hosts.
 */
// A sandbox of its own (another instrumentation): the auth manager starts the app's shared task
// and lifecycle singletons once, and they stay out of the other tests.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lanrovan.android.auth")
public class AuthTest extends UserTestBase {

    @Test
    public void theAppsThemeColourAndHostsReplaceTheDefaults() {
        SDKManager.getInstance().startLaunchers(Collections.<Class<? extends SDKLauncher>>singletonList(AuthSDKLauncher.class));
        AuthManager.getInstance().initialize();
        assertEquals("https://common.example", WacEnvironment.getValue("sdk-auth-host"));

        AuthManager.getInstance().setThemeColor("#226EC4");
        AuthManager.getInstance().setThemeColor("no colour");
        assertEquals(Color.parseColor("#226EC4"), AuthManager.getInstance().getThemeColor());
        WacEnvironment.setUrl("sdk-auth-host", Env.PRODUCTION, "https://www.social-app.example");
        assertEquals("https://www.social-app.example", WacEnvironment.getValue("sdk-auth-host"));
    }
}
