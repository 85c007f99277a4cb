package com.lanrovan.android.socialsecurity.gesturepassword;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The gesture password routes as the route table calls them, and the screen they open, drawn on.
 */
@RunWith(RobolectricTestRunner.class)
public class GesturePasswordTest {

    private final List<String> answers = new ArrayList<>();
    private final INeutronCallBack callBack = new INeutronCallBack() {
        @Override
        public void onDone(String s) {
            answers.add(s);
        }

        @Override
        public void onError(NeutronError neutronError) {
            answers.add("error");
        }
    };
    private final GesturePasswordSdkNeutronService service = new GesturePasswordSdkNeutronService();
    private Activity host;

    @Before
    public void setUp() {
        SDKManager.getInstance().init(RuntimeEnvironment.getApplication(), new TestHost() {
            @Override
            public String getCardSerialNo() {
                return "card-1";
            }
        }, null);
        SDKManager.getInstance().startLaunchers(Collections.<Class<? extends SDKLauncher>>singletonList(GesturePasswordSdkLauncher.class));
        GesturePasswordSdkManager.getInstance().setValidateGesture(false);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private GesturePasswordActivity open(String params) {
        Intent intent = service.gesturePasswordActivity(host, params, callBack);
        return Robolectric.buildActivity(GesturePasswordActivity.class, intent).setup().get();
    }

    private static void draw(Activity activity, int... points) {
        GesturePasswordView view = (GesturePasswordView) activity.findViewById(R.id.GesturePasswordView);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            View circle = view.getChildAt(points[i]);
            float x = (circle.getLeft() + circle.getRight()) / 2f;
            float y = (circle.getTop() + circle.getBottom()) / 2f;
            view.onTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.Text_Title)).getText().toString();
    }

    @Test
    public void aPatternDrawnTwiceIsSetThenVerifiedAndWrongTriesAreCounted() {
        GesturePasswordActivity set = open("lockType=0");
        draw(set, 0, 1, 2);
        assertEquals(set.getString(R.string.ss_string_four_point_alert), ((TextView) set.findViewById(R.id.Text_Sub_Title)).getText().toString());
        draw(set, 0, 1, 2, 5);
        assertEquals(set.getString(R.string.ss_string_reset_gesture), title(set));
        draw(set, 0, 1, 2, 5);
        assertTrue(set.isFinishing());
        assertEquals("{\"resultState\":1}", answers.get(0));

        service.getGesturePasswordStatus(host, "", callBack);
        assertEquals("{\"gestureStatus\":true}", answers.get(1));

        // validated in this session: verifying passes at once
        assertNull(service.gesturePasswordActivity(host, "lockType=2", callBack));
        assertEquals("{\"resultState\":1}", answers.get(2));

        service.setGesturePasswordStatus(host, "isValidateGesture=false", callBack);
        GesturePasswordActivity verify = open("lockType=2&backUp=1");
        draw(verify, 3, 4, 5, 8);
        draw(verify, 3, 4, 5, 8);
        assertEquals(verify.getString(R.string.ss_string_gesture_error_times, 3), title(verify));
        assertEquals(2, GesturePasswordUtil.getVerifyErrorTimes());
        draw(verify, 0, 1, 2, 5);
        assertTrue(verify.isFinishing());
        assertEquals(0, GesturePasswordUtil.getVerifyErrorTimes());
        assertEquals("{\"resultState\":1}", answers.get(3));
    }

    @Test
    public void aTapOnNoPointWhileConfirmingKeepsTheFirstPattern() {
        GesturePasswordActivity set = open("lockType=0");
        draw(set, 0, 1, 2, 5);
        draw(set);
        draw(set, 0, 1, 2, 5);

        assertTrue(set.isFinishing());
        assertEquals("{\"resultState\":1}", answers.get(0));
    }

    @Test
    public void fiveWrongTriesLockTheScreenUntilTheUserLogsInAgain() {
        GesturePasswordUtil.setGestureStatus(true);
        GesturePasswordUtil.setGestureString("0125");
        GesturePasswordUtil.setVerifyErrorTimes(4);
        GesturePasswordActivity verify = open("lockType=2&backUp=1");
        draw(verify, 6, 7, 8, 5);

        assertEquals(5, GesturePasswordUtil.getVerifyErrorTimes());
        assertEquals(verify.getString(R.string.ss_string_gesture_error_upper_limit, 5), title(verify));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.negativeButton).performClick();
        assertEquals("{\"resultState\":0}", answers.get(0));
        assertTrue(verify.isFinishing());
    }
}
