package com.lanrovan.android.bbs.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.react.ReactPackage;
import com.google.gson.Gson;
import com.lanrovan.android.bbs.lib.profession.config.BBSLibConfig;
import com.lanrovan.android.bbs.lib.profession.initialization.BBSLibSdkLauncher;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLibRNUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.android.rn.bridge.ReactPackageManager;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The forum library as the host starts it: its launcher through SDKManager.
 */
@RunWith(RobolectricTestRunner.class)
public class BBSLibSdkLauncherTest {

    private static class RecordingPromise implements PigeonPromise {
        final List<String> answers = new ArrayList<>();

        public void resolve(Object value) {
            answers.add(new Gson().toJson(value));
        }

        public void reject(Object error) {
            answers.add("reject " + error);
        }

        public void reject(String code, String message) {
            answers.add("reject " + code);
        }
    }

    @Test
    public void launcherRegistersTheForumPigeonsAndFollowsTheHostsLogin() {
        TestHost.init();
        // Fresco's native loader reads the app's library folder, which Robolectric leaves unset.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getCacheDir().getAbsolutePath();
        SDKManager.getInstance().startLaunchers(Collections.singletonList(BBSLibSdkLauncher.class));
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecordingPromise promise = new RecordingPromise();

        PigeonManager.getInstance().dispatch(activity, "BBSUserData", "{}", promise);
        PigeonManager.getInstance().dispatch(activity, "BBSLaunchWebView", "{\"url\":\"\"}", promise);
        shadowOf(Looper.getMainLooper()).idle();
        SDKManager.getInstance().onLogout();
        PigeonManager.getInstance().dispatch(activity, "BBSUserData", "{}", promise);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[{\"isLogin\":true,\"uid\":\"7\"}, reject 参数错误, {\"isLogin\":false,\"uid\":\"7\"}]",
                promise.answers.toString());
        assertFalse(BBSLibConfig.isLoggedIn());
        boolean forumPackage = false;
        for (ReactPackage reactPackage : ReactPackageManager.getPackages()) {
            forumPackage |= reactPackage instanceof BBSLibRNUtils.BBSReactPackage;
        }
        assertTrue(forumPackage);
        SDKManager.getInstance().onLoginSuccess();
        assertTrue(BBSLoginStateUtils.isLogin());
    }
}
