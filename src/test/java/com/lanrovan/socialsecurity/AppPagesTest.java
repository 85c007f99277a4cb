package com.lanrovan.socialsecurity;

import android.app.Activity;

import com.android.wacai.webview.PlanckPage;
import com.android.wacai.webview.R;
import com.android.wacai.webview.WebViewSDK;
import com.android.wacai.webview.app.WacWebViewActivity;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.velvitro.android.container.VelviTro;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pages opened after the app's own start, with the middlewares and routes InitDelegate
 * registers. InitDelegate leaves its registrations in statics: this runs in a JVM of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class AppPagesTest {

    @Before
    public void setUp() {
        InitDelegate.init(SocialSecurityManager.getInstance().getApplicationLike());
    }

    @Test
    public void theMarketPageHasNoBackOrCloseButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewSDK.openWebView(activity, VelviTro.getMarketUrl(1, ""));
        PlanckPage page = new PlanckPage(shadowOf(activity).getNextStartedActivity());

        assertFalse(page.controller.get().findViewById(R.id.back_container).isShown());
        assertFalse(page.controller.get().findViewById(R.id.close_container).isShown());
        page.close();
    }

    @Test
    public void anH5RouteOpensItsTargetWithTheRouteParams() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NeutronProviders.of(activity).route("h5://page?target=https%3A%2F%2Fh.example%2Fa%3Fx%3D1&from=home", activity, null);

        assertEquals("https://h.example/a?x=1&from=home",
                shadowOf(activity).getNextStartedActivity().getStringExtra(WacWebViewActivity.FROM_URL));
    }
}
