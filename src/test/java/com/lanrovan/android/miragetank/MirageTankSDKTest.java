package com.lanrovan.android.miragetank;

import android.os.Looper;

import com.lanrovan.lib.common.sdk.TestHost;
import com.lanrovan.socialsecurity.HostManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MirageTankSDK.init as InitDelegate calls it, with the domain HostManager holds.
 */
@RunWith(RobolectricTestRunner.class)
public class MirageTankSDKTest {

    private MockWebServer server;
    private final List<MirageTankType> notified = new ArrayList<>();
    private final MirageTankSDK.OnMirageTankListener listener = new MirageTankSDK.OnMirageTankListener() {
        @Override
        public void onTypeChanged(MirageTankType mirageTankType) {
            notified.add(mirageTankType);
        }
    };

    @Before
    public void setUp() throws Exception {
        TestHost.init();
        server = new MockWebServer();
        server.start();
        HostManager.getInstance().setMirageTankDomain(server.url("/api").toString());
        MirageTankSDK.clearMirageTankListener();
        MirageTankSDK.addMirageTankListener(listener);
    }

    @After
    public void tearDown() throws Exception {
        MirageTankSDK.clearMirageTankListener();
        server.shutdown();
    }

    private static void init() {
        MirageTankSDK.init(new MirageTankConfig.Builder()
                .setDomainOption(MirageTankDomainOption.Release)
                .setRetryLimit(MirageTankRetryLimit.ONE)
                .setCustomUrl(HostManager.getInstance().getMirageTankDomain())
                .build());
    }

    private void awaitNotified(int count) throws InterruptedException {
        for (int i = 0; i < 500 && notified.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void initAsksTheServerOnceAndKeepsAFinishedState() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"level\":2}}"));
        init();
        awaitNotified(1);

        assertEquals(MirageTankType.Finished, notified.get(0));
        assertEquals(MirageTankType.Finished, MirageTankSDK.getMirageTankType());
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/mirage/status", request.getPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals(32, body.getString("sign").length());
        assertTrue(body.has("timestamp"));

        // a cached Finished state is answered without the server
        MirageTankSDK.shouldRequestMirageTank();
        assertEquals(MirageTankType.Finished, notified.get(1));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void aFailedRequestForgetsTheEarlierStateAndAPendingOneAsksAgain() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"level\":1}}"));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"code\":500,\"error\":\"busy\"}"));
        init();
        awaitNotified(1);
        assertEquals(MirageTankType.Pending, MirageTankSDK.getMirageTankType());

        MirageTankSDK.shouldRequestMirageTank();
        awaitNotified(2);
        assertEquals(MirageTankType.UnKnown, notified.get(1));
        assertEquals(MirageTankType.UnKnown, MirageTankSDK.getMirageTankType());
        assertEquals(2, server.getRequestCount());
    }
}
