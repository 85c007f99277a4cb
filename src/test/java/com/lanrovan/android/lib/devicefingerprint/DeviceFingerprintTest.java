package com.lanrovan.android.lib.devicefingerprint;

import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceFingerprintTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        TestHost.init();
        server.start();
        DeviceFingerprintCollector.UPLOAD_URL = server.url("/fingerprint").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        LocationClient.setLocation(null);
    }

    @Test
    public void logonUploadsTheGzippedFingerprintWithThePlace() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{}}"));
        BDLocation fix = new BDLocation();
        fix.setLocType(BDLocation.TypeNetWorkLocation);
        fix.setLatitude(30.25);
        fix.setLongitude(120.16);
        fix.setCity("杭州市");
        LocationClient.setLocation(fix);
        SDKManager.getInstance().a(Collections.<Class<? extends SDKLauncher>>singletonList(DeviceFingerprintSDKLauncher.class));

        SDKManager.getInstance().onLoginSuccess();

        RecordedRequest request = null;
        long end = System.currentTimeMillis() + 20000;
        while (request == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            request = server.takeRequest(50, TimeUnit.MILLISECONDS);
        }
        byte[] body = request.getBody().readByteArray();
        int start = 0;
        while ((body[start] & 0xff) != 0x1f || (body[start + 1] & 0xff) != 0x8b) {
            start++;
        }
        GZIPInputStream unzipped = new GZIPInputStream(new ByteArrayInputStream(body, start, body.length - start));
        JSONObject fingerprint = new JSONObject(new Scanner(unzipped, "UTF-8").useDelimiter("\\A").next());
        assertEquals("/fingerprint", request.getPath());
        assertEquals(7, fingerprint.getLong("uid"));
        assertEquals("杭州市 30.25", fingerprint.getJSONObject("location").getString("mCity") + " "
                + fingerprint.getJSONObject("location").getDouble("mLat"));
    }
}
