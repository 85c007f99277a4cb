package com.android.wacai.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.android.wacai.webview.app.WacWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WacWebViewActivityTest {

    static final String URL = "https://pages.test/start";
    PlanckPage page;

    @Before
    public void open() {
        page = new PlanckPage(URL);
    }

    @After
    public void close() {
        page.close();
    }

    @Test
    public void pageLoadsWithLoadingViewAndTitleShowsTheErrorPageAndGoesBackThroughItsHistoryThenCloses() {
        assertEquals(URL, page.shadow.getLastLoadedUrl());
        WacWebViewActivity activity = page.controller.get();

        page.shadow.getWebViewClient().onPageStarted(page.webView, URL, null);
        page.idle();
        View loading = activity.findViewById(com.android.wacai.webview.library.R.id.wv_load_dialog_not_full);
        assertEquals(View.VISIBLE, loading.getVisibility());
        page.shadow.getWebChromeClient().onProgressChanged(page.webView, 60);
        assertEquals(View.GONE, loading.getVisibility());
        page.shadow.getWebChromeClient().onReceivedTitle(page.webView, "Page Title");
        page.shadow.getWebViewClient().onPageFinished(page.webView, URL);
        page.idle();
        assertEquals("Page Title", ((TextView) activity.findViewById(R.id.wv_titleMain)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.abContainer).getVisibility());

        page.shadow.getWebViewClient().onPageStarted(page.webView, URL + "/next", null);
        page.shadow.getWebViewClient().onReceivedError(page.webView, -2, "net::ERR", URL + "/next");
        page.shadow.getWebViewClient().onPageFinished(page.webView, URL + "/next");
        page.idle();
        View error = activity.findViewById(com.android.wacai.webview.library.R.id.wv_load_error);
        assertNotNull(error);
        assertEquals(View.VISIBLE, error.getVisibility());

        page.shadow.setCanGoBack(true);
        activity.findViewById(R.id.back_container).performClick();
        assertEquals(1, page.shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        page.shadow.setCanGoBack(false);
        activity.findViewById(R.id.back_container).performClick();
        assertTrue(activity.isFinishing());
    }
}
