package com.lanrovan.socialsecurity;

import android.os.Looper;
import android.util.Base64;

import com.lanrovan.android.monitorsdk.MonitorSDK;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reports recorded after the app's start are each uploaded once, then dropped from the store; a
 * refused upload keeps its records for the next one. InitDelegate leaves its registrations in
 * statics: this runs in a JVM of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void eachReportIsUploadedOnceThenDropped() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setBody("{}"));
        InitDelegate.init(SocialSecurityManager.getInstance().getApplicationLike());
        MonitorSDK.HOST = "http://" + server.getHostName() + ":" + server.getPort();

        MonitorSDK.report("location_error", "62");
        assertEquals("[location_error 62]", uploaded());
        // recorded before the first upload's answer has reached the main thread
        MonitorSDK.report("location_error", "63");
        assertEquals("[location_error 63]", uploaded());
        // refused (404): its record goes with the next upload
        MonitorSDK.report("location_error", "64");
        assertEquals("[location_error 64]", uploaded());
        MonitorSDK.report("location_error", "65");
        assertEquals("[location_error 64, location_error 65]", uploaded());
    }

    /** The records of the next upload, each as its type and message; the main thread runs meanwhile. */
    private String uploaded() throws Exception {
        // the main thread (which takes the answers) runs only after a while: an upload that does not
        // wait for the one before is seen
        RecordedRequest request = server.takeRequest(200, TimeUnit.MILLISECONDS);
        long end = System.currentTimeMillis() + 10000;
        while (request == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            request = server.takeRequest(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(request.getPath(), request.getPath().startsWith("/client/api/sendarraylog?token="));
        String data = new JSONObject(request.getBody().readUtf8()).getString("data");
        JSONArray logs = new JSONArray(new String(Base64.decode(data, 0), "UTF-8"));
        List<String> records = new ArrayList<>();
        for (int i = 0; i < logs.length(); i++) {
            JSONObject log = new JSONObject(logs.getString(i));
            records.add(log.getString("type") + " " + log.getString("msg"));
        }
        return records.toString();
    }
}
