package com.teldatro.wax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;

import com.android.wacai.webview.ProxyPage;
import com.android.wacai.webview.R;
import com.android.wacai.webview.WebViewSDKLauncher;
import com.android.wacai.webview.jsbridge.JsBridge;
import com.finance.Middlewares;
import com.lanrovan.android.neutron.INeutronV2Proxy;
import com.lanrovan.android.neutron.TestRoutes;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;
import com.teldatro.wax.webview.FundWebFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * The fund module started by its launcher through SDKManager: its two-tab page, which goes back
 * to the fund tab when the user logs out, and its web page, loaded the first time it is seen and
 * told by the launcher's middleware each time it becomes active.
 */
@RunWith(RobolectricTestRunner.class)
public class FundWaxTest {

    final TestScheduler time = new TestScheduler();
    FragmentActivity activity;

    Middlewares middlewares;

    @Before
    public void start() {
        RxJavaHooks.setOnComputationScheduler(s -> time);
        TestHost.init();
        List<Class<? extends SDKLauncher>> launchers = Arrays.asList(WebViewSDKLauncher.class, FundWaxLauncher.class);
        middlewares = Middlewares.save();
        SDKManager.getInstance().startLaunchers(launchers);
        activity = Robolectric.setupActivity(FragmentActivity.class);
    }

    @After
    public void stop() {
        RxJavaHooks.reset();
        TestRoutes.use(Collections.<String, INeutronV2Proxy>emptyMap());
        // take off the web view middlewares the launchers pushed
        middlewares.restore();
    }

    private void idle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            time.advanceTimeBy(2, TimeUnit.SECONDS);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fundPageOpensOnTheTabAskedForAndGoesBackToTheFundTabOnLogout() {
        FundWaxFragment fragment = FundWaxFragment.newInstance(true, 1);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RadioGroup tabs = (RadioGroup) fragment.getView().findViewById(com.sdkfundwax.R.id.rgTitleTab);
        assertEquals(com.sdkfundwax.R.id.rbRightTab, tabs.getCheckedRadioButtonId());
        assertEquals(android.view.View.GONE, fragment.getView().findViewById(com.sdkfundwax.R.id.ivBack).getVisibility());

        SDKManager.getInstance().onLogout();
        idle();
        assertEquals(com.sdkfundwax.R.id.rbLeftTab, tabs.getCheckedRadioButtonId());
    }

    @Test
    public void aTabThatLoadsAfterTheUserLeftThePageIsNotAdded() {
        final FundWaxFragment fragment = FundWaxFragment.newInstance(true, 1);
        final Fragment fund = new Fragment();
        // the fund tab's page comes only after the user has left the fund page
        TestRoutes.use(Collections.<String, INeutronV2Proxy>singletonMap("sdk-fund-wax_fund-shelf_1517564498221_1", b -> {
            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
            return fund;
        }));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.getView().findViewById(com.sdkfundwax.R.id.rbLeftTab).performClick();
        idle();
        assertFalse(fund.isAdded());
    }

    @Test
    public void fundWebPageLoadsWhenFirstSeenAndIsToldWhenActive() throws InterruptedException {
        FundWebFragment fragment = new FundWebFragment();
        Bundle args = new Bundle();
        args.putString("from_url", "https://fund.test/home");
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        ViewGroup container = (ViewGroup) fragment.getView().findViewById(R.id.webview_container);
        WebView webView = (WebView) container.getChildAt(1);
        ShadowWebView shadow = shadowOf(webView);
        String proxy = shadow.getLastLoadedUrl();
        assertTrue(proxy, ProxyPage.isProxyUrl(proxy));

        shadow.getWebViewClient().onPageFinished(webView, proxy);
        postFromPage(shadow, "{\"responseId\":\"" + callbackId(shadow.getLastEvaluatedJavascript()) + "\",\"responseData\":\"true\"}");
        assertEquals("https://fund.test/home", shadow.getLastLoadedUrl());

        // back in front: the page is checked and then told
        fragment.onPause();
        String loadCheck = shadow.getLastEvaluatedJavascript();
        fragment.onResume();
        // the token check ahead of the middleware asks the network first, so its second may come late
        for (int i = 0; i < 500 && loadCheck.equals(shadow.getLastEvaluatedJavascript()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            time.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the middleware checks the bridge a second after; the page answers within the check's time
        ((JsBridge.NativeEndpoint) shadow.getJavascriptInterface(JsBridge.NATIVE)).postMessage(
                "{\"responseId\":\"" + callbackId(shadow.getLastEvaluatedJavascript()) + "\",\"responseData\":\"true\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript().contains("onFSWebViewActive"));
    }

    private void postFromPage(ShadowWebView shadow, String message) {
        ((JsBridge.NativeEndpoint) shadow.getJavascriptInterface(JsBridge.NATIVE)).postMessage(message);
        idle();
    }

    private static String callbackId(String script) {
        Matcher m = Pattern.compile("\"callbackId\":\"([^\"]+)\"").matcher(script);
        assertTrue(script, m.find());
        return m.group(1);
    }
}
