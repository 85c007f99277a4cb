package com.lanrovan.android.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.djagreementsdk.R;
import com.lanrovan.android.agreement.activity.WebViewActivity;
import com.lanrovan.android.usersdksocialsecurity.UserTestBase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AgreementTest extends UserTestBase {

    private Activity splash;
    private final AtomicInteger accepted = new AtomicInteger();
    private final Runnable onAccepted = accepted::incrementAndGet;

    @Before
    public void openSplash() {
        splash = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Taps the dialog's button; the dialog hands the tap on through the main looper. */
    private static void tap(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int shouldShow() throws Exception {
        Answer answer = new Answer();
        new AgreementNeutronService().shouldShowAgreementDialog(splash, "", answer);
        return new JSONObject((String) answer.done).getInt("code");
    }

    @Test
    public void theAgreementIsAskedForUntilAcceptedAndThenRemembered() throws Exception {
        assertEquals(1, shouldShow());
        AgreementDialogUtil.checkAgreement(splash, onAccepted);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, accepted.get());

        tap(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, accepted.get());
        assertEquals(0, shouldShow());

        ShadowAlertDialog.reset();
        AgreementDialogUtil.checkAgreement(splash, onAccepted);
        assertEquals(2, accepted.get());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void decliningTheAgreementClosesTheAppsScreen() throws Exception {
        AgreementDialogUtil.checkAgreement(splash, onAccepted);
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        assertEquals(0, accepted.get());
        assertEquals(1, shouldShow());
    }

    @Test
    public void theDialogRouteAnswersWhenAccepted() throws Exception {
        Answer answer = new Answer();
        new AgreementNeutronService().showAgreementDialog(splash, "", answer);
        assertNull(answer.done);
        tap(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, new JSONObject((String) answer.done).getInt("code"));
    }

    @Test
    public void theAgreementTextIsShownInItsPage() throws Exception {
        final Answer answer = new Answer();
        new AgreementNeutronService().jumpToPrivateAgreement(splash, "", answer);
        await(() -> answer.done != null);
        Intent page = shadowOf(splash).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView webView = (WebView) web.findViewById(R.id.webView);
        assertEquals("https://agreement.example/privacy", shadowOf(webView).getLastLoadedUrl());
        web.findViewById(R.id.back).performClick();
        assertTrue(web.isFinishing());
        assertFalse(splash.isFinishing());
    }
}
