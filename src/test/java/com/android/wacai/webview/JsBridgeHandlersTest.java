package com.android.wacai.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.neutron.INeutronV2Proxy;
import com.lanrovan.android.neutron.TestRoutes;
import com.lanrovan.android.neutron.router.NeutronError;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * Page calls of the web container's own handlers (registered when the first page is created),
 * answered by the routes they open.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeHandlersTest {

    final Map<String, INeutronV2Proxy> routes = new HashMap<>();
    PlanckPage page;
    JSONObject routeParams;

    @Before
    public void open() {
        TestRoutes.use(routes);
        page = new PlanckPage("https://pages.test/bridge");
    }

    @After
    public void close() {
        page.close();
    }

    static JSONObject parse(String query) {
        try {
            return NativeQS.parse(query);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void bridgeScriptIsPutInEachFinishedPage() {
        page.shadow.getWebViewClient().onPageFinished(page.webView, "https://pages.test/bridge");
        assertTrue(page.shadow.getLastEvaluatedJavascript().startsWith("(function(){if(window.PlanckJSBridge)"));
    }

    @Test
    public void setNavBarShowsThePagesTitleAndButtonsWhoseTapsReachThePage() {
        page.call("setNavBar", "{\"title\":\"Bar\",\"closeButton\":{\"visible\":true},"
                + "\"customButtons\":[{\"text\":\"Help\",\"message\":\"javascript:help()\"}]}");
        android.app.Activity activity = page.controller.get();
        assertEquals("Bar", ((android.widget.TextView) activity.findViewById(R.id.wv_titleMain)).getText().toString());

        android.view.ViewGroup buttons = activity.findViewById(R.id.wv_web_btn_container);
        assertEquals("Help", ((android.widget.TextView) buttons.getChildAt(0)).getText().toString());
        buttons.getChildAt(0).performClick();
        assertEquals("javascript:help()", page.shadow.getLastEvaluatedJavascript());

        activity.findViewById(R.id.close_container).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareOpensTheShareRouteAndAnswersThePageWithItsOutcome() throws Exception {
        routes.put("sdk-share_unify-share_1_1", bundle -> {
            routeParams = parse(bundle.getParams());
            bundle.getCallback().onDone("{\"status\":\"SUCCESS\",\"channel\":2}");
            return null;
        });
        TestRoutes.use(routes);

        String answer = page.call("share", "{\"title\":\"T\",\"url\":\"https://pages.test/a\",\"iconUrl\":\"https://pages.test/i.png\",\"channel\":2}");

        assertEquals("T", routeParams.getString("title"));
        assertEquals("https://pages.test/i.png", routeParams.getString("image"));
        assertTrue(answer, answer.contains("\"responseId\":\"js_1\""));
        assertTrue(answer, answer.contains("{\\\"status\\\":true,\\\"channel\\\":2}"));
    }

    @Test
    public void shareWithAFailedRouteAnswersAnError() {
        routes.put("sdk-share_unify-share_1_1", bundle -> {
            bundle.getCallback().onError(new NeutronError(NeutronError.FAILED, "no share app"));
            return null;
        });
        TestRoutes.use(routes);

        String answer = page.call("share", "{\"title\":\"T\"}");
        assertTrue(answer, answer.contains("\\\"reason\\\":\\\"error\\\""));
    }

    @Test
    public void openMiniProgramOpensTheMiniProgramRouteWithThePageParams() throws Exception {
        routes.put("sdk-share_jump-wechat-miniprogram_1_1", bundle -> {
            routeParams = parse(bundle.getParams());
            bundle.getCallback().onDone("{\"status\":\"success\"}");
            return null;
        });
        TestRoutes.use(routes);

        String answer = page.call("openWechatMiniProgram", "{\"userName\":\"gh_1\",\"path\":\"pages/a\"}");

        assertEquals("gh_1", routeParams.getString("userName"));
        assertTrue(answer, answer.contains("\"responseData\":\"{\\\"status\\\":\\\"success\\\"}\""));
    }
}
