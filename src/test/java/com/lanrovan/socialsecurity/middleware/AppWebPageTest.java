package com.lanrovan.socialsecurity.middleware;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.wacai.webview.PlanckPage;
import com.android.wacai.webview.jsbridge.handler.JsCallerHandlerManager;
import com.android.wacai.webview.middleware.IMiddleWare;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.MiddlewareManager;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.sdkbasenative.jsHandler.BackJsHandler;
import com.lanrovan.android.warehouse.TabBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Pages in the web container with the app's own middlewares and JS handlers, registered as
 * InitDelegate registers them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppWebPageTest {

    private static final String[] HANDLERS = {"aliPay", "djCleanBackButton", "testBack"};
    private final List<IMiddleWare> pushed = new ArrayList<>();
    private PlanckPage page;

    @Before
    public void setUp() throws Exception {
        new PlanckPage("https://ss.example/start").close();
        // Android's own default, which Robolectric's settings do not start with
        push((IOnWebViewCreate) (context, stop, next) -> {
            ((WebView) context.getWebView().asView()).getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            next.next();
        });
        push(new PreInitMiddleware());
        push(new MixedContentModeMiddleWare());
        push(new InterceptBackButtonMiddleware());
        push(new RentTabPopupMiddleWare());
        push(new UserAgentSettingMiddleWare());
        AliPayJsCallHandler.registerHandler();
        CleanInterceptGoBackJsCallHandler.registerHandler();
        // nothing in the app registers this handler, so it goes under a name of the test's own
        JsCallerHandlerManager.register("testBack", new BackJsHandler());
        appRoutes();
    }

    /** The router reads the app's route table afresh. */
    private static void appRoutes() throws Exception {
        Field table = NeutronManage.class.getDeclaredField("routeTable");
        table.setAccessible(true);
        table.set(null, "com.lanrovan.android.neutron.NeutronManages");
        Field routes = NeutronManage.class.getDeclaredField("routes");
        routes.setAccessible(true);
        routes.set(NeutronManage.getInstance(), null);
    }

    private void push(IMiddleWare middleWare) {
        MiddlewareManager.get().push(middleWare);
        pushed.add(middleWare);
    }

    @After
    @SuppressWarnings("unchecked")
    public void tearDown() throws Exception {
        if (page != null) {
            page.close();
        }
        for (String name : new String[]{"firstList", "middlewareMap"}) {
            Field field = MiddlewareManager.class.getDeclaredField(name);
            field.setAccessible(true);
            Object value = field.get(MiddlewareManager.get());
            Collection<List<IMiddleWare>> lists = value instanceof Map
                    ? ((Map<Object, List<IMiddleWare>>) value).values() : Collections.singleton((List<IMiddleWare>) value);
            for (List<IMiddleWare> list : lists) {
                list.removeAll(pushed);
            }
        }
        Field handlers = JsCallerHandlerManager.class.getDeclaredField("mHandle");
        handlers.setAccessible(true);
        for (String name : HANDLERS) {
            ((Map<String, ?>) handlers.get(null)).remove(name);
        }
        appRoutes();
    }

    private void finish(String url) {
        page.shadow.getWebViewClient().onPageStarted(page.webView, url, null);
        page.shadow.getWebViewClient().onPageFinished(page.webView, url);
        page.idle();
    }

    private void back() {
        page.controller.get().onBackPressed();
        page.idle();
    }

    @Test
    public void pagesGetTheBizTypeCookieAndUserAgentAndMayMixContent() {
        page = new PlanckPage("https://ss.example/page");

        assertTrue(CookieManager.getInstance().getCookie("lender-a.example").contains("biz-type=shebao"));
        assertTrue(page.webView.getSettings().getUserAgentString().endsWith(" biz-type/shebao"));
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, page.webView.getSettings().getMixedContentMode());
    }

    @Test
    public void aliPayIsAnsweredUnpaid() {
        page = new PlanckPage("https://ss.example/order");

        String answer = page.call("aliPay", "{\"url\":\"https://pay.example/cashier?order=1\"}");
        assertTrue(answer, answer.contains("\\\"resultCode\\\":4000"));
    }

    @Test
    public void aPageTakesTheBackKeyUntilItGivesItBack() {
        String url = "https://ss.example/form?djInterceptBackButton=1";
        page = new PlanckPage(url);
        finish(url);

        back();
        assertTrue(page.shadow.getLastEvaluatedJavascript().contains("djInterceptBackButton"));
        assertFalse(page.controller.get().isFinishing());
        page.call("djCleanBackButton", "{}");
        back();
        assertTrue(page.controller.get().isFinishing());
    }

    @Test
    public void theShieldedBackKeyAnswersThePartnerPage() {
        String url = "https://www.partner.example/pay";
        page = new PlanckPage(url);
        finish(url);

        page.call("testBack", "{\"isShielded\":\"1\"}");
        back();
        assertTrue(page.shadow.getLastEvaluatedJavascript().contains("\\\"code\\\":0"));
        assertFalse(page.controller.get().isFinishing());
    }

    @Test
    public void aPopupOfATabPageCoversTheTabBar() {
        page = new PlanckPage("https://ss.example/rent");
        FragmentActivity activity = page.controller.get();
        TabBar tabBar = new TabBar(activity);
        tabBar.init("{\"tabs\":[{\"index\":0,\"title\":\"rent\"}]}", activity.getSupportFragmentManager());

        finish("https://ss.example/rent?djOpenPopup=1");
        assertEquals(View.GONE, tabBar.getChildAt(2).getVisibility());
        finish("https://ss.example/rent");
        assertEquals(View.VISIBLE, tabBar.getChildAt(2).getVisibility());
    }
}
