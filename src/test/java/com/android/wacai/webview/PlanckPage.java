package com.android.wacai.webview;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.android.wacai.webview.app.WacWebViewActivity;
import com.android.wacai.webview.jsbridge.JsBridge;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * A page opened the way the app opens one: the SDK started once by its launcher through
 * SDKManager, the URL opened in WacWebViewActivity, the proxy page's bridge answering; the page's
 * life is then played through the web view's clients and its bridge endpoint.
 */
public class PlanckPage {

    private static boolean sStarted;

    public final TestScheduler time = new TestScheduler();
    public final ActivityController<WacWebViewActivity> controller;
    public final WebView webView;
    public final ShadowWebView shadow;

    public PlanckPage(String url) {
        this(started(new Intent().putExtra(WacWebViewActivity.FROM_URL, url)));
    }

    /** The page of an intent the app started, after the app's own start. */
    public PlanckPage(Intent intent) {
        RxJavaHooks.setOnComputationScheduler(s -> time);
        controller = Robolectric.buildActivity(WacWebViewActivity.class, intent).setup();
        idle();
        ViewGroup container = controller.get().findViewById(R.id.webview_container);
        webView = (WebView) container.getChildAt(1);
        shadow = shadowOf(webView);
        String proxy = shadow.getLastLoadedUrl();
        assertTrue(proxy, ProxyPage.isProxyUrl(proxy));
        shadow.getWebViewClient().onPageFinished(webView, proxy);
        // answered before the bridge check's time runs out
        postFromPage("{\"responseId\":\"" + callbackId(shadow.getLastEvaluatedJavascript())
                + "\",\"responseData\":\"true\"}");
    }

    private static Intent started(Intent intent) {
        TestHost.init();
        if (!sStarted) {
            sStarted = true;
            SDKManager.getInstance().startLaunchers((List) Collections.singletonList(WebViewSDKLauncher.class));
        }
        return intent;
    }

    /** A message the page's bridge script posts. */
    public void postFromPage(String message) {
        ((JsBridge.NativeEndpoint) shadow.getJavascriptInterface(JsBridge.NATIVE)).postMessage(message);
        idle();
    }

    /** The page calls a handler with a callback "js_1"; the script evaluated last is its answer. */
    public String call(String handlerName, String jsonData) {
        postFromPage("{\"handlerName\":\"" + handlerName + "\",\"data\":" + jsonData + ",\"callbackId\":\"js_1\"}");
        return shadow.getLastEvaluatedJavascript();
    }

    /** Runs what the main thread and the timers have to do, timers started by that included. */
    public void idle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            time.advanceTimeBy(2, TimeUnit.SECONDS);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread, where network answers are delivered, until the page got an answer. */
    public String awaitAnswer(String callbackId) {
        for (int i = 0; i < 500; i++) {
            idle();
            String script = shadow.getLastEvaluatedJavascript();
            if (script != null && script.contains("\"responseId\":\"" + callbackId + "\"")) {
                return script;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no answer to " + callbackId);
    }

    public void close() {
        RxJavaHooks.reset();
    }

    static String callbackId(String script) {
        Matcher m = Pattern.compile("\"callbackId\":\"([^\"]+)\"").matcher(script);
        assertTrue(script, m.find());
        return m.group(1);
    }
}
