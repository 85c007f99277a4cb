package com.lanrovan.android.socialsecurity.bridge;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.wacai.webview.PlanckPage;
import com.android.wacai.webview.R;
import com.android.wacai.webview.SSlErrorWhiteListManager;
import com.android.wacai.webview.middleware.MiddlewareManager;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.skyline.Config;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.android.socialsecurity.bridge.view.WebCoverView;
import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.neutron.INeutronV2Proxy;
import com.lanrovan.android.neutron.TestRoutes;
import com.lanrovan.android.socialsecurity.bridge.middleware.AddPointMiddleWare;
import com.lanrovan.android.socialsecurity.bridge.middleware.CustomPointMiddleWare;
import com.lanrovan.android.socialsecurity.bridge.middleware.DashebaoMiddleWare;
import com.lanrovan.android.socialsecurity.bridge.middleware.HeaderRefererMiddleware;
import com.lanrovan.android.socialsecurity.bridge.middleware.JavaScriptInjectMiddleWare;
import com.lanrovan.android.socialsecurity.bridge.middleware.LoadingProgressBarMiddleWare;
import com.lanrovan.android.socialsecurity.bridge.middleware.NavBarButtonMiddleWare;
import com.lanrovan.android.socialsecurity.bridge.middleware.NavBarMiddleWare;
import com.lanrovan.android.socialsecurity.bridge.middleware.QuickLoanTitleMiddleWare;
import com.lanrovan.android.socialsecurity.bridge.middleware.SSPaymentButtonMiddleWare;
import com.lanrovan.android.socialsecurity.bridge.middleware.UrlInterceptMiddleware;
import com.lanrovan.android.socialsecurity.bridge.middleware.UserAgentSettingMiddleWare;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.StorageUtils;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pages in the app's web container with the bridge's middlewares, JS handlers and white lists set
 * up as InitDelegate does.
 */
// A sandbox of its own (another instrumentation): the registrations and singletons set up here
// stay out of the other tests, and theirs out of these.
@org.robolectric.annotation.Config(instrumentedPackages = "com.lanrovan.android.socialsecurity.bridge")
@RunWith(RobolectricTestRunner.class)
public class BridgeWebPageTest {

    private static boolean sRegistered;
    private final Map<String, INeutronV2Proxy> routes = new HashMap<>();
    private PlanckPage page;

    @Before
    public void setUp() {
        if (!sRegistered) {
            sRegistered = true;
            new PlanckPage("https://ss.example/start").close();
            SDKManager.getInstance().startLaunchers((List) Collections.singletonList(SocialSecurityLauncher.class));
            MiddlewareManager.get().pushFirst(new HeaderRefererMiddleware());
            MiddlewareManager.get().push(new NavBarMiddleWare());
            MiddlewareManager.get().push(new JavaScriptInjectMiddleWare());
            MiddlewareManager.get().push(new AddPointMiddleWare());
            MiddlewareManager.get().push(new UserAgentSettingMiddleWare());
            MiddlewareManager.get().push(new UrlInterceptMiddleware());
            MiddlewareManager.get().push(new NavBarButtonMiddleWare());
            MiddlewareManager.get().push(new CustomPointMiddleWare());
            MiddlewareManager.get().push(new LoadingProgressBarMiddleWare());
            MiddlewareManager.get().push(new DashebaoMiddleWare());
            MiddlewareManager.get().push(new QuickLoanTitleMiddleWare());
            MiddlewareManager.get().push(new SSPaymentButtonMiddleWare());
            WebViewWhiteListManager.registerSslErrorUrls();
            HeaderRefererWhiteListManager.addDefaultWhiteList();
        }
        TestRoutes.use(routes);
    }

    @After
    public void tearDown() {
        if (page != null) {
            page.close();
        }
    }

    private void finish(String url) {
        page.shadow.getWebViewClient().onPageStarted(page.webView, url, null);
        page.shadow.getWebViewClient().onPageFinished(page.webView, url);
        page.idle();
    }

    private boolean open(String url) {
        boolean taken = page.shadow.getWebViewClient().shouldOverrideUrlLoading(page.webView, url);
        page.idle();
        return taken;
    }

    private TextView rightButton() {
        return (TextView) ((ViewGroup) page.controller.get().findViewById(R.id.wv_web_btn_container)).getChildAt(0);
    }

    @Test
    public void govSitesGetTheDesktopUserAgentAndEveryPageTheDeviceId() {
        page = new PlanckPage("https://grcx.dgsi.gov.cn/query");

        String agent = page.webView.getSettings().getUserAgentString();
        assertTrue(agent, agent.contains("MSIE 10.0"));
        assertTrue(agent, agent.contains("imei/" + SDKManager.getInstance().getDeviceId()));
    }

    @Test
    public void aSavedScriptIsInjectedIntoThePagesThatNameIt() {
        page = new PlanckPage("https://ss.example/city");
        page.call("ssk-save-javascript", "{\"cityId\":\"hz\",\"jScript\":\"fill()\"}");
        page.close();

        page = new PlanckPage("https://ss.example/form?social_javascript_inject=hz");
        finish("https://ss.example/form?social_javascript_inject=hz");

        assertEquals("javascript:fill()", page.shadow.getLastEvaluatedJavascript());
    }

    @Test
    public void aWhiteListedPageGetsThePageBeforeAsReferer() {
        page = new PlanckPage("https://ss.example/order");
        finish("https://ss.example/order");

        assertTrue(open("https://wx.tenpay.com/pay?id=1"));
        assertEquals("https://wx.tenpay.com/pay?id=1", page.shadow.getLastLoadedUrl());
        assertEquals("https://ss.example/order", page.shadow.getLastAdditionalHttpHeaders().get("referer"));
    }

    @Test
    public void appSchemesStayOutOfThePageAndLeavingTheWhiteListShowsTheCloseButton() {
        page = new PlanckPage("https://main-site.example/a");
        assertFalse(page.controller.get().findViewById(R.id.close_container).isShown());

        assertTrue(open("weixin://dl/business"));
        assertFalse(open("https://other.example/b"));
        assertTrue(page.controller.get().findViewById(R.id.close_container).isShown());
    }

    @Test
    public void quickLoanPageGetsItsTitleAndServiceButton() {
        page = new PlanckPage("https://loan.example/apply?socialSecurityQuickLoanTitle2=1");

        assertEquals("申请贷款（2/3）", ((TextView) page.controller.get().findViewById(R.id.wv_titleMain)).getText().toString());
        assertEquals("咨询客服", rightButton().getText().toString());
    }

    @Test
    public void paymentButtonOpensThePaymentPage() {
        page = new PlanckPage("https://ss.example/pay?socialSecurityPaymentButton=1");
        rightButton().performClick();

        Intent opened = shadowOf(page.controller.get()).getNextStartedActivity();
        assertEquals("社保代缴", rightButton().getText().toString());
        assertTrue(opened.getStringExtra("from_url").endsWith("/socialsecurity/daijiao"));
    }

    @Test
    public void feedbackPageGetsTheCustomerServiceButton() {
        page = new PlanckPage("https://ss.example/help?social_feedback=1");
        StorageUtils.saveStringProfile("feed_back_url", "https://ss.example/feedback");
        finish("https://ss.example/help?social_feedback=1");
        rightButton().performClick();

        assertEquals("在线客服", rightButton().getText().toString());
        assertEquals("https://ss.example/feedback", shadowOf(page.controller.get()).getNextStartedActivity().getStringExtra("from_url"));
    }

    @Test
    public void theShareButtonSharesWhatThePageGave() throws Exception {
        final JSONObject[] shared = new JSONObject[1];
        routes.put("sdk-share_unify-share_1484905617827_1", b -> {
            try {
                shared[0] = NativeQS.parse(b.getParams());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return null;
        });
        TestRoutes.use(routes);
        String url = "https://ss.example/article?social_share=1";
        page = new PlanckPage(url);
        finish(url);
        String answer = page.call("getShareInfo", "{\"title\":\"T\",\"url\":\"https://ss.example/s\",\"description\":\"D\"}");
        rightButton().performClick();

        assertTrue(answer, answer.contains("\"responseId\":\"js_1\""));
        assertEquals("分享", rightButton().getText().toString());
        assertEquals("T", shared[0].getString("title"));
        assertEquals("https://ss.example/s", shared[0].getString("url"));
    }

    @Test
    public void backOnDashebaoGoesToThePageBefore() {
        String url = "https://m.dashebao.com/order?dashebao_prev_url=" + Uri.encode("https://ss.example/prev");
        page = new PlanckPage(url);
        finish(url);
        page.controller.get().onBackPressed();
        page.idle();

        assertEquals("https://ss.example/prev", page.shadow.getLastLoadedUrl());
    }

    @Test
    public void cityChoiceGoesToReactNativeAndIsAnswered() {
        ReactBridgeSDK.start(RuntimeEnvironment.getApplication());
        ReactBridgeSDK.getReactInstanceManager().createReactContextInBackground();
        page = new PlanckPage("https://ss.example/cities");

        String answer = page.call("ss_city_choose", "{\"orgId\":\"330100\",\"orgName\":\"杭州\",\"operateStatus\":1}");
        assertTrue(answer, answer.contains("\\\"code\\\":\\\"0\\\""));
    }

    @Test
    public void aPageAskingHideProgressLoadsWithoutTheLoadingView() {
        page = new PlanckPage("https://ss.example/quiet?hideProgress=1");
        page.shadow.getWebViewClient().onPageStarted(page.webView, "https://ss.example/quiet?hideProgress=1", null);
        page.idle();

        View loading = page.controller.get().findViewById(com.android.wacai.webview.library.R.id.wv_load_dialog_not_full);
        assertTrue(loading == null || !loading.isShown());
    }

    @Test
    public void theLoginPageIsCoveredAndItsButtonLeavesIt() {
        String url = "https://gov.example/reg?social_security_login=1";
        page = new PlanckPage(url);
        finish(url);
        ViewGroup content = page.controller.get().findViewById(android.R.id.content);
        rightButton().performClick();

        assertEquals("登录", rightButton().getText().toString());
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof WebCoverView);
        assertTrue(page.controller.get().isFinishing());
    }

    @Test
    public void pagesRunTheirDynamicPointsAndSendTheirCustomPoints() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        Config config = new Config();
        config.setAppName("socialsecurity");
        config.setServerUrl(server.url("/sa").toString());
        Skyline.setConfig(config);
        PointSDK.init(true, "", "", false);
        routes.put("sdk-maidian_logCustomPoint_1489547873475_1", b -> {
            b.getCallback().onDone("{\"category\":\"javascript:watchClicks()\"}");
            return null;
        });
        routes.put("sdk-maidian_logCommonPoint_1489565398442_1", b -> {
            b.getCallback().onDone("{\"action\":\"open_apply\"}");
            return null;
        });
        TestRoutes.use(routes);
        String url = "https://loan.example/apply";
        page = new PlanckPage(url);
        finish(url);
        String script = page.shadow.getLastEvaluatedJavascript();
        open("https://loan.example/next?social_security_add_point=77");

        assertEquals("javascript:watchClicks()", script);
        String sent = "";
        for (int i = 0; i < 50 && !(sent.contains("ss_url_id") && sent.contains("open_apply")); i++) {
            page.idle();
            RecordedRequest request = server.takeRequest(100, TimeUnit.MILLISECONDS);
            sent += request == null ? "" : request.getBody().readUtf8();
        }
        assertTrue(sent, sent.contains("\"open_apply\""));
        assertTrue(sent, sent.contains("\"ss_url_id\":\"77\""));
        server.shutdown();
    }

    @Test
    public void sslErrorsAreAllowedOnlyOnWhiteListedHosts() {
        assertTrue(SSlErrorWhiteListManager.get().contains("https://e.szsi.gov.cn/login"));
        assertFalse(SSlErrorWhiteListManager.get().contains("https://e.szsi.gov.cn.evil.example/login"));
    }

    @Test
    public void openBrowserHandlerOpensTheBrowser() {
        page = new PlanckPage("https://ss.example/links");
        String answer = page.call("openBrowser", "{\"url\":\"https://ss.example/out\"}");

        assertTrue(answer, answer.contains("success"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(page.controller.get()).getNextStartedActivity().getAction());
    }

    @Test
    public void locationHandlerAnswersTheCityOfTheFix() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BDLocation fix = new BDLocation();
        fix.setCity("杭州市");
        fix.setLatitude(30.25);
        fix.setLongitude(120.17);
        LocationClient.setLocation(fix);
        page = new PlanckPage("https://ss.example/city");
        page.postFromPage("{\"handlerName\":\"ss_get_location\",\"data\":{\"timeout\":2000},\"callbackId\":\"js_2\"}");

        String answer = page.awaitAnswer("js_2");
        assertTrue(answer, answer.contains("杭州市"));
    }
}
