package com.lanrovan.android.sfpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.android.wacai.webview.PlanckPage;
import com.lanrovan.android.sfpp.bridge.SFPPLiveBridge;
import com.lanrovan.android.sfpp.bridge.SFPPOcrBridge;
import com.megvii.idcardlib.IDCardScanActivity;
import com.megvii.livenesslib.LivenessActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Face and ID card checks asked by a page: the network's authorization is asked of the server
 * first, then the device's scan screen is started.
 */
@RunWith(RobolectricTestRunner.class)
public class SFPPBridgesTest {

    final MockWebServer server = new MockWebServer();
    PlanckPage page;

    @Before
    public void open() throws Exception {
        server.start();
        SFPPSDKManager.setHost(server.url("").toString().replaceAll("/$", ""));
        SFPPSDKManager.init();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        page = new PlanckPage("https://pages.test/auth");
    }

    @After
    public void close() throws Exception {
        page.close();
        server.shutdown();
    }

    @Test
    public void authorizedNetworkStartsTheLivenessThenTheIdCardScreen() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"idCardResult\":1,\"liveResult\":1}}"));

        page.postFromPage("{\"handlerName\":\"nativeCheckLive\",\"data\":{},\"callbackId\":\"js_1\"}");
        Intent live = awaitStarted();
        assertEquals(LivenessActivity.class.getName(), live.getComponent().getClassName());
        assertTrue(live.getBooleanExtra(SFPPLiveBridge.NEED_UPLOAD_DIRECT, false));
        assertEquals("/api/sfpp/auth", server.takeRequest().getPath());

        // the check is kept for the page, so the ID card scan needs no second request
        page.postFromPage("{\"handlerName\":\"nativeGetOCRData\",\"data\":{\"side\":1},\"callbackId\":\"js_2\"}");
        Intent ocr = shadowOf(page.controller.get()).getNextStartedActivity();
        assertEquals(IDCardScanActivity.class.getName(), ocr.getComponent().getClassName());
        assertEquals(1, ocr.getIntExtra("side", 0));
        assertTrue(ocr.getBooleanExtra(SFPPOcrBridge.NEED_CALLBACK_DIRECT, false));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void unauthorizedNetworkIsAskedFiveTimesMoreThenAnswersTheRefusal() throws Exception {
        for (int i = 0; i < 6; i++) {
            server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"idCardResult\":1,\"liveResult\":0}}"));
        }

        page.postFromPage("{\"handlerName\":\"userAuth\",\"data\":{},\"callbackId\":\"js_3\"}");

        String answer = page.awaitAnswer("js_3");
        assertTrue(answer, answer.contains("\\\"code\\\":1"));
        assertEquals(6, server.getRequestCount());
    }

    Intent awaitStarted() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            page.idle();
            Intent intent = shadowOf(page.controller.get()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("nothing started");
    }
}
