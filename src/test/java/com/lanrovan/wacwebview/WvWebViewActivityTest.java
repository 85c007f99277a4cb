package com.lanrovan.wacwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.widget.TextView;

import com.lanrovan.lib.common.sdk.TestHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The older web container: the page opens with the app's headers and the title its url names; the
 * page asks through its bridge for a title bar button whose tap calls back into the page; a failed
 * load shows the error view; back goes through the history, then closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WvWebViewActivityTest {

    @Test
    public void pageOpensTalksThroughItsBridgeShowsErrorsAndGoesBackThenCloses() throws Exception {
        TestHost.init();
        // links other tests taught the distributor (an http catch-all) would take the page away
        java.lang.reflect.Field processors = com.lanrovan.lib.link.UrlDistributor.class.getDeclaredField("processors");
        processors.setAccessible(true);
        ((java.util.Map<?, ?>) processors.get(null)).clear();
        String url = "https://pages.test/old?navTitle=Old%20Page-Sub";
        WvWebViewActivity activity = Robolectric.buildActivity(WvWebViewActivity.class,
                new Intent().putExtra(WvWebViewActivity.FROM_URL, url)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        JsBridgeWebView webView = (JsBridgeWebView) activity.getWebView();
        ShadowWebView shadow = shadowOf(webView);

        assertEquals(url, shadow.getLastLoadedUrl());
        assertTrue(shadow.getLastAdditionalHttpHeaders().containsKey("X-APPVER"));
        assertEquals("Old Page", ((TextView) activity.findViewById(R.id.wv_titleMain)).getText().toString());
        assertEquals("Sub", ((TextView) activity.findViewById(R.id.wv_titleSub)).getText().toString());

        // window.web.handleMessageFromJs(data, responseId, responseData, callbackId, handlerName)
        JSONObject call = new JSONObject().put("method", "handleMessageFromJs").put("args", new org.json.JSONArray()
                .put("{\"data\":[{\"text\":\"Share\",\"callback\":\"onShare\"}]}").put(null).put(null).put("cb_1")
                .put("customClientNavButton"));
        shadow.getWebChromeClient().onJsPrompt(webView, url, "MyWebChromeClient:" + call, "",
                new JsPromptResult(result -> { }));
        ViewGroup buttons = activity.findViewById(R.id.wv_web_btn_container);
        assertEquals(1, buttons.getChildCount());
        assertEquals("Share", ((TextView) buttons.getChildAt(0)).getText().toString());
        buttons.getChildAt(0).performClick();
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().contains("\"handlerName\":\"onShare\""));

        shadow.getWebViewClient().onPageStarted(webView, url, null);
        shadow.getWebViewClient().onReceivedError(webView, -2, "net::ERR", url);
        shadow.getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wv_load_error).getVisibility());
        assertEquals(getString(activity, R.string.wv_txtNetworkError), activity.getTitle().toString());

        shadow.setCanGoBack(true);
        activity.findViewById(R.id.wv_head_left_text).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadow.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    static String getString(WvWebViewActivity activity, int id) {
        return activity.getString(id);
    }
}
