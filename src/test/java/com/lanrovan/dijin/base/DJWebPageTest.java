package com.lanrovan.dijin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.wacai.webview.PlanckPage;
import com.android.wacai.webview.R;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.lanrovan.android.neutron.INeutronV2Proxy;
import com.lanrovan.android.neutron.TestRoutes;
import com.lanrovan.android.skyline.Config;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.dijin.FundServer;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.dijin.base.webview.WebData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;


/**
 * A fund page (a DJ host) in the app's web container, with the middlewares and JS handlers the DJ
 * base SDK's launcher registers.
 */
// A sandbox of its own: the middlewares registered here stay out of the other tests' pages.
@org.robolectric.annotation.Config(instrumentedPackages = "com.lanrovan.dijin.base")
@RunWith(RobolectricTestRunner.class)
public class DJWebPageTest {
    private FundServer fund;
    private PlanckPage page;

    @After
    public void tearDown() throws Exception {
        LocationClient.setLocation(null);
        if (page != null) {
            page.close();
        }
        fund.shutdown();
    }

    private boolean open(String url) {
        boolean taken = page.shadow.getWebViewClient().shouldOverrideUrlLoading(page.webView, url);
        page.idle();
        return taken;
    }

    @Test
    public void aFundPageGetsTheFundHeadersShareHtmlLogAndHandlers() throws Exception {
        fund = new FundServer();
        fund.answers.put("/skyline", "{}");
        fund.answers.put("/vip/api/device-location", "{\"code\":0}");
        fund.answers.put("/api/housingfund/v2/location", "{\"code\":0,\"data\":{\"bizCode\":\"4\"}}");
        new PlanckPage("https://www.lender.example/start").close();
        FundServer.start(BaseSDKLauncher.class);
        Config skyline = new Config();
        skyline.setServerUrl(fund.server.url("/skyline").toString());
        Skyline.setConfig(skyline);
        SPUtil.putValue(RuntimeEnvironment.getApplication(), "wjfUserId", "w9");
        final String[] routed = new String[1];
        Map<String, INeutronV2Proxy> routes = new HashMap<>();
        routes.put("sdk-user_login_1_1", b -> {
            routed[0] = "login";
            return null;
        });
        TestRoutes.use(routes);

        String url = "https://www.lender.example/fund?need_share=1";
        page = new PlanckPage(url);
        page.shadow.getWebViewClient().onPageFinished(page.webView, url);
        page.idle();
        TextView share = (TextView) ((ViewGroup) page.controller.get().findViewById(R.id.wv_web_btn_container)).getChildAt(0);
        assertEquals("分享", share.getText().toString());

        assertTrue(open("https://www.lender.example/next"));
        assertEquals("https://www.lender.example/next", page.shadow.getLastLoadedUrl());
        // the next page asks for no share, so the share button goes
        assertEquals(0, ((ViewGroup) page.controller.get().findViewById(R.id.wv_web_btn_container)).getChildCount());
        assertEquals("w9", page.shadow.getLastAdditionalHttpHeaders().get("wjfUserId"));
        assertEquals("bearer token", page.shadow.getLastAdditionalHttpHeaders().get("Authorization"));
        String event;
        do {
            event = fund.server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        } while (!(event.contains("h5Point") && event.contains("example\\/next")));
        assertTrue(event, event.contains("\"wjfuserid\":\"w9\""));

        WebData.getInstance().setHtml("<p>fund</p>");
        assertTrue(open("https://www.lender.example/html"));
        assertEquals("<p>fund</p>", page.shadow.getLastLoadDataWithBaseURL().data);

        // a link to another app is handed to that app (none installed here), not loaded in the page
        assertTrue(open("weixin://dl/scan"));
        assertEquals("没有安装相关app", ShadowToast.getTextOfLatestToast());

        page.call("djLogin", "{}");
        assertEquals("login", routed[0]);

        BDLocation fix = new BDLocation();
        fix.setCity("杭州市");
        fix.setLatitude(30.25);
        LocationClient.setLocation(fix);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        String answer = page.call("ss_get_location", "{\"timeout\":5000}");
        assertTrue(answer, answer.contains("\\\"city\\\":\\\"杭州市\\\"") && answer.contains("30.25"));
    }
}
