package com.jalvotra.point;

import com.jalvotra.point.page.ViewPage;
import com.lanrovan.android.point.PointTraceSessionManager;
import com.lanrovan.android.skyline.Config;
import com.lanrovan.android.skyline.Skyline;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PointSDKTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        Config config = new Config();
        config.setAppName("socialsecurity");
        config.setServerUrl(server.url("/sa").toString());
        Skyline.setConfig(config);
        PointSDK.init(true, "", "", false);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void eventReachesTheConfiguredEndpoint() throws Exception {
        PointSDK.onEvent("BIND_IN", Collections.singletonMap("type", "bank"));

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("/sa", request.getPath());
        assertEquals("BIND_IN", body.getString("event"));
        assertEquals("bank", body.getJSONObject("properties").getString("type"));
        assertEquals("socialsecurity", body.getString("app_name"));
        assertEquals(PointTraceSessionManager.getInstance().getSessionId(), body.getString("session_id"));
    }

    @Test
    public void pageViewIsSentWhenThePageEnds() throws Exception {
        ViewPage.pageBegin("bbs_home");
        ViewPage.pageEnd("bbs_home");
        ViewPage.pageEnd("bbs_home");

        JSONObject properties = new JSONObject(server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8())
                .getJSONObject("properties");
        assertEquals("bbs_home", properties.getString("page"));
        assertEquals(null, server.takeRequest(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void nothingIsSentWhileTheProcessDoesNotTrack() throws Exception {
        PointSDK.setEnabled(false);
        PointSDK.onEvent("click_investment_tab");

        assertEquals(null, server.takeRequest(500, TimeUnit.MILLISECONDS));
    }
}
