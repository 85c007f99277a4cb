package com.velvitro.android.proton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.lib.common.sdk.TestHost;
import com.velvitro.android.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The Proton container: opened by Proton.open, it loads the page without its popup flag, sets its
 * bar from the page's title and bridge calls, shows the error view for a failed load (whose retry
 * reloads the failing page) and goes back through the history, then closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtonWebViewActivityTest {

    @Test
    public void pageOpensSetsItsBarShowsErrorsAndGoesBackThenCloses() {
        TestHost.init();
        Proton.init(new ProtonConfig());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Proton.open(caller, "https://pages.test/proton?popup=1&a=b");
        ProtonWebViewActivity activity = Robolectric.buildActivity(ProtonWebViewActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ProtonWebView webView = activity.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("https://pages.test/proton?a=b", shadow.getLastLoadedUrl());

        shadow.getWebChromeClient().onReceivedTitle(webView, "Proton Page");
        assertEquals("Proton Page", ((TextView) activity.findViewById(R.id.proton_title)).getText().toString());
        ((BridgeWebView.Endpoint) shadow.getJavascriptInterface(BridgeWebView.NATIVE)).postMessage(
                "{\"handlerName\":\"setNavigationBar\",\"data\":{\"title\":\"Bridge\",\"subtitle\":\"Sub\"},\"callbackId\":\"js_1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bridge", ((TextView) activity.findViewById(R.id.proton_title)).getText().toString());
        assertEquals("Sub", ((TextView) activity.findViewById(R.id.proton_subtitle)).getText().toString());
        assertTrue(shadow.getLastEvaluatedJavascript().contains("\"responseId\":\"js_1\""));

        shadow.getWebViewClient().onPageStarted(webView, "https://pages.test/proton?a=b", null);
        shadow.getWebViewClient().onReceivedError(webView, -2, "net::ERR", "https://pages.test/proton?a=b");
        assertEquals(View.VISIBLE, activity.findViewById(com.android.wacai.webview.library.R.id.wv_load_error).getVisibility());
        // a later page fails too: the retry reloads that page
        shadow.getWebViewClient().onPageStarted(webView, "https://pages.test/next", null);
        shadow.getWebViewClient().onReceivedError(webView, -2, "net::ERR", "https://pages.test/next");
        activity.findViewById(com.android.wacai.webview.library.R.id.wv_load_error).performClick();
        assertEquals("https://pages.test/next", shadow.getLastLoadedUrl());

        shadow.setCanGoBack(true);
        activity.findViewById(R.id.proton_back).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadow.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
