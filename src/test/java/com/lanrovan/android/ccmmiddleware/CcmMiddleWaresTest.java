package com.lanrovan.android.ccmmiddleware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.android.wacai.webview.PlanckPage;
import com.android.wacai.webview.middleware.IMiddleWare;
import com.android.wacai.webview.middleware.MiddlewareManager;
import com.lanrovan.android.ccmmiddleware.middleware.NeedDeviceMiddleWare;
import com.lanrovan.android.ccmmiddleware.middleware.NeedLocationMiddleWare;
import com.lanrovan.android.ccmmiddleware.middleware.URLPointMiddleWare;
import com.lanrovan.android.ccmmiddleware.middleware.WeiXinMiddleWare;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.skyline.Config;
import com.lanrovan.android.skyline.Skyline;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

/**
 * The page middleware of the ccm SDK acting on pages: device details and location asked for by the
 * page's url, page paths tracked, WeChat links handed to WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class CcmMiddleWaresTest {

    final MockWebServer server = new MockWebServer();
    PlanckPage page;

    @Before
    public void setUp() throws Exception {
        server.start();
        CcmMiddleWareSDK.setHost(server.url("").toString().replaceAll("/$", ""));
    }

    @After
    public void close() throws Exception {
        if (page != null) {
            page.close();
        }
        server.shutdown();
        LocationClient.setLocation(null);
    }

    void open(IMiddleWare middleWare, String url) {
        MiddlewareManager.get().push(middleWare);
        page = new PlanckPage(url);
    }

    @Test
    public void deviceDetailsAreSentForThePageAndAFailureIsRetriedThenShown() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":500,\"error\":\"busy\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":500,\"error\":\"busy\"}"));

        open(new NeedDeviceMiddleWare(), "https://device.test/page?ccm_needdeviceinfo=1");

        awaitRequests(1);
        RecordedRequest first = server.takeRequest();
        assertEquals("/api/ccm/device", first.getPath());
        assertEquals("token", first.getHeader("X-Access-Token"));
        assertTrue(new JSONObject(first.getBody().readUtf8()).has("model"));
        // the failed page is opened again, marked as having sent its details, and sends them again
        awaitDialog();
        assertEquals(2, server.getRequestCount());
        assertEquals("/api/ccm/device", server.takeRequest().getPath());
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("busy"));
    }

    @Test
    public void pageWhoseLocationFailsIsOpenedAgainThenTheFailureIsShown() {
        BDLocation failed = new BDLocation();
        failed.setLocType(BDLocation.TypeNetWorkException);
        LocationClient.setLocation(failed);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);

        open(new NeedLocationMiddleWare(), "https://location.test/page?ccm_needlocation=1");

        awaitDialog();
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("网络不稳定"));
    }

    @Test
    public void startedPageIsTrackedByItsPath() throws Exception {
        Config config = new Config();
        config.setAppName("socialsecurity");
        config.setServerUrl(server.url("/sa").toString());
        Skyline.setConfig(config);
        PointSDK.init(true, "", "", false);
        open(new URLPointMiddleWare(), "https://point.test/page");

        page.shadow.getWebViewClient().onPageStarted(page.webView, "https://point.test/page", null);
        page.idle();

        JSONObject body = new JSONObject(server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
        assertEquals("WV_PATH", body.getString("event"));
        assertEquals("https%3A%2F%2Fpoint.test%2Fpage", body.getJSONObject("properties").getString("path"));
    }

    @Test
    public void weChatLinkOpensWeChatWhenInstalled() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        open(new WeiXinMiddleWare(), "https://wechat.test/page");

        boolean taken = page.shadow.getWebViewClient().shouldOverrideUrlLoading(page.webView, "weixin://dl/business?t=1");

        assertTrue(taken);
        Intent intent = shadowOf(page.controller.get()).getNextStartedActivity();
        assertEquals("weixin://dl/business?t=1", intent.getDataString());
    }

    /** At least that many requests came; the page may already have sent its next one. */
    void awaitRequests(int count) {
        for (int i = 0; i < 800 && server.getRequestCount() < count; i++) {
            page.idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(server.getRequestCount() >= count);
    }

    void awaitDialog() {
        for (int i = 0; i < 800 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
            page.idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }
}
