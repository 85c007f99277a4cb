package com.lanrovan.socialsecurity;

import android.content.Intent;
import android.net.Uri;

import com.lanrovan.android.messagecentersdk.MessageCenterActivity;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.socialsecurity.app.DeepLinkActivity;
import com.lanrovan.socialsecurity.app.MainActivity;
import com.lanrovan.socialsecurity.app.SocialSecurityHomeActivity;
import com.lanrovan.socialsecurity.app.SplashActivity;
import com.lanrovan.socialsecurity.view.SplashView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The other ways in: a link opens the splash with the page it names; the main screen sets the
 * RN splash, opens the home and the page of a push.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryTest {

    @Test
    public void deepLinkOpensTheSplashWithItsPage() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lanrovan://app/web?url=https%3A%2F%2Fh5.test%2Fpage%3Fa%3D1"));
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class, link).create().get();

        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("https://h5.test/page?a=1", splash.getStringExtra("PUSH_URL"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deepLinkWithoutQueryOpensTheSplashWithItsAppUrl() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lanrovan://app/homepage"));
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class, link).create().get();

        assertEquals("lanrovan://homepage", shadowOf(activity).getNextStartedActivity().getStringExtra("PUSH_URL"));
    }

    @Test
    public void mainScreenOpensTheHomeAndThePushedPage() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("PUSH_URL", "nt://sdk-message/showmessages").putExtra("IS_FROM_SERVICE", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, push).create().get();

        assertTrue(ReactBridgeSDK.getReactConfiguration().getSplash().splashView instanceof SplashView);
        ShadowActivity shadow = shadowOf(activity); // the latest started first
        assertEquals(MessageCenterActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(SocialSecurityHomeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
