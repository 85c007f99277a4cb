package com.lanrovan.android.evaluate;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;
import com.ssfeedbacksdk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        TestHost.init();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void unsatisfiedCommentIsSentAndAsksForNotificationsWhenTheyAreOff() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"content\":\"too slow\"}}"));
        SDKManager.getInstance().startLaunchers(Collections.<Class<? extends SDKLauncher>>singletonList(FeedBackSdkLauncher.class));
        FeedbackSdkManager.getInstance().setBaseUrl(server.url("/social").toString());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.application.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new SocialSecurityEvaluateNeutronService().jumpToEvaluate(activity, "", null);
        EvaluateDialog dialog = (EvaluateDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.rb_unsatisfied)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.et_evaluate)).setText("too slow");
        dialog.findViewById(R.id.tv_feedback).performClick();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST /social/tesla/api/v1/comment content=too%20slow",
                request.getMethod() + " " + request.getPath() + " " + request.getBody().readUtf8());
        Intent started = null;
        long end = System.currentTimeMillis() + 5000;
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertEquals(NotificationDialogActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(false, dialog.isShowing());
    }

    @Test
    public void commentTakesFiveHundredCharactersTypedAtTheEndAndNoMore() {
        SDKManager.getInstance().startLaunchers(Collections.<Class<? extends SDKLauncher>>singletonList(FeedBackSdkLauncher.class));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new SocialSecurityEvaluateNeutronService().jumpToEvaluate(activity, "", null);
        EditText comment = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_evaluate);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 499; i++) {
            text.append((char) ('a' + i % 26));
        }
        comment.setText(text);
        comment.setSelection(499);

        comment.getText().insert(comment.getSelectionStart(), "y");
        comment.getText().insert(comment.getSelectionStart(), "z");

        assertEquals(text + "y", comment.getText().toString());
        assertEquals(500, comment.getSelectionStart());
    }
}
