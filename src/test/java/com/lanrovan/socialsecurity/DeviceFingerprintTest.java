package com.lanrovan.socialsecurity;

import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.lanrovan.android.lib.devicefingerprint.DeviceFingerprintCollector;
import com.lanrovan.android.reduxpigeon.PigeonManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A log on after the app's start (the user SDK's SMS login result) uploads the gzipped device
 * fingerprint with the user and the place. InitDelegate leaves its registrations in statics: this
 * runs in a JVM of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFingerprintTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        LocationClient.setLocation(null);
    }

    @Test
    public void logonUploadsTheGzippedFingerprintWithThePlace() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{}}"));
        DeviceFingerprintCollector.UPLOAD_URL = server.url("/fingerprint").toString();
        BDLocation fix = new BDLocation();
        fix.setLocType(BDLocation.TypeNetWorkLocation);
        fix.setLatitude(31.23);
        fix.setCity("上海市");
        LocationClient.setLocation(fix);
        InitDelegate.init(SocialSecurityManager.getInstance().getApplicationLike());

        PigeonManager.getInstance().dispatch(null, "sdk-user-sms-login-result", "{\"uid\":7345}", null);

        RecordedRequest request = null;
        long end = System.currentTimeMillis() + 20000;
        while (request == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            request = server.takeRequest(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull(request);
        byte[] body = request.getBody().readByteArray();
        int start = 0;
        while ((body[start] & 0xff) != 0x1f || (body[start + 1] & 0xff) != 0x8b) {
            start++;
        }
        GZIPInputStream unzipped = new GZIPInputStream(new ByteArrayInputStream(body, start, body.length - start));
        JSONObject fingerprint = new JSONObject(new Scanner(unzipped, "UTF-8").useDelimiter("\\A").next());
        assertEquals("/fingerprint", request.getPath());
        assertEquals(7345, fingerprint.getLong("uid"));
        assertEquals("上海市 31.23", fingerprint.getJSONObject("location").getString("mCity") + " "
                + fingerprint.getJSONObject("location").getDouble("mLat"));
    }
}
