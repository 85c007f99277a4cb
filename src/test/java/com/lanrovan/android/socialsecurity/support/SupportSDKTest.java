package com.lanrovan.android.socialsecurity.support;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.scroll.ReactScrollView;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.android.rxactivityresult.WacRxActivityResult;
import com.lanrovan.android.socialsecurity.support.mode.HostConfig;
import com.lanrovan.android.socialsecurity.support.reactnative.pigeon.SocialSecurityPigeonRegister;
import com.lanrovan.android.socialsecurity.support.reactnative.reactview.block.BlockView;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;
import com.lanrovan.sdk.socialsecurity.reactview.block.BlockViewManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The support SDK started through SDKManager, its pigeons as RN pages call them, and its block view.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportSDKTest {

    private final List<Object> answers = new ArrayList<>();
    private final PigeonPromise promise = new PigeonPromise() {
        @Override
        public void resolve(Object value) {
            answers.add(value);
        }

        @Override
        public void reject(Object error) {
            answers.add("rejected: " + error);
        }

        @Override
        public void reject(String code, String message) {
            answers.add("rejected: " + code + " " + message);
        }
    };

    @Before
    public void setUp() {
        TestHost host = TestHost.init();
        host.testEnvironment = true;
        SDKManager.getInstance().startLaunchers(Collections.<Class<? extends SDKLauncher>>singletonList(SocialSecuritySupportSDKLauncher.class));
        WacRxActivityResult.register(RuntimeEnvironment.application);
        SocialSecurityPigeonRegister.register();
    }

    @Test
    public void launcherPutsTheSdkInTheHostsEnvironment() {
        assertTrue(Log.debug);
        assertEquals("debug", HostConfig.getEnvironmentType());
        assertEquals("http://portal.env1.staging.lender-internal.example/social", HostConfig.getHostTesla());
        assertEquals(RuntimeEnvironment.application, SocialSecuritySupportSDKManager.getInstance().getContext());
    }

    @Test
    public void statusBarPigeonColoursTheWindowOrRejectsABadColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PigeonManager.getInstance().dispatch(activity, "ssk-status-bar-color", "\"#FF8800\"", promise);
        PigeonManager.getInstance().dispatch(activity, "ssk-status-bar-color", "\"orange-ish\"", promise);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Color.parseColor("#FF8800"), activity.getWindow().getStatusBarColor());
        assertEquals(true, answers.get(0));
        assertTrue(String.valueOf(answers.get(1)).startsWith("rejected: "));
    }

    @Test
    public void livenessPigeonSavesTheFourImagesOrAnswersFailure() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        PigeonManager.getInstance().dispatch(activity, "ssk-liveness", null, promise);
        shadowOf(Looper.getMainLooper()).idle();
        Intent check = shadow.getNextStartedActivityForResult().intent;
        Intent data = new Intent();
        for (int i = 0; i < 4; i++) {
            data.putExtra("image" + i, png());
        }
        shadow.receiveResult(check, Activity.RESULT_OK, data);

        Map<?, ?> result = (Map<?, ?>) answers.get(0);
        assertEquals(true, result.get("success"));
        List<?> images = (List<?>) result.get("images");
        assertEquals(4, images.size());
        String uri = (String) ((Map<?, ?>) images.get(3)).get("uri");
        assertTrue(new File(uri.substring("file:///".length())).exists());

        PigeonManager.getInstance().dispatch(activity, "ssk-liveness", null, promise);
        shadowOf(Looper.getMainLooper()).idle();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(Collections.singletonMap("success", false), answers.get(1));

        PigeonManager.getInstance().dispatch(activity, "ssk-liveness", null, promise);
        shadowOf(Looper.getMainLooper()).idle();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, 2, null);
        assertEquals(Collections.singletonMap("success", false), answers.get(2));
    }

    @Test
    public void blockViewHandsVerticalDragsBackToItsScrollView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ThemedReactContext context = new ThemedReactContext(new ReactApplicationContext(RuntimeEnvironment.application), activity);
        ReactScrollView scrollView = new ReactScrollView(context, null);
        BlockView block = new BlockViewManager().createViewInstance(context);
        scrollView.addView(block);
        activity.setContentView(scrollView);

        block.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 0));
        assertFalse(scrollView.onTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 10)));
        block.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 90, 30));
        assertFalse(scrollView.onTouchEvent(event(MotionEvent.ACTION_MOVE, 90, 40)));
        block.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 90, 40));

        block.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 0));
        block.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 20, 100));
        scrollView.onTouchEvent(event(MotionEvent.ACTION_DOWN, 20, 100));
        assertTrue(scrollView.onTouchEvent(event(MotionEvent.ACTION_MOVE, 20, 120)));
    }

    private static MotionEvent event(int action, float x, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
    }

    private static byte[] png() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
