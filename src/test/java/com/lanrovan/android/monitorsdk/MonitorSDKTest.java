package com.lanrovan.android.monitorsdk;

import android.os.Looper;
import android.util.Base64;

import com.lanrovan.android.monitorsdk.config.MonitorConfig;
import com.lanrovan.android.monitorsdk.store.MLogStoreMgr;
import com.lanrovan.lib.common.sdk.TestHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MonitorSDKTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        TestHost.init();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void reportIsRecordedUploadedAndThenDropped() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        MonitorSDK.HOST = "http://" + server.getHostName() + ":" + server.getPort();
        MonitorSDK.init(RuntimeEnvironment.application, new MonitorConfig.Builder().setPrintLog(true).build());

        MonitorSDK.report("location_error", "62");

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath(), request.getPath().startsWith("/client/api/sendarraylog?token="));
        String data = new JSONObject(request.getBody().readUtf8()).getString("data");
        JSONArray logs = new JSONArray(new String(Base64.decode(data, 0), "UTF-8"));
        JSONObject log = new JSONObject(logs.getString(0));
        assertEquals("location_error 62", log.getString("type") + " " + log.getString("msg"));
        long end = System.currentTimeMillis() + 5000;
        while (!MLogStoreMgr.getInstance(RuntimeEnvironment.application).get(10).isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(0, MLogStoreMgr.getInstance(RuntimeEnvironment.application).get(10).size());
    }
}
