package com.alvovik.permisssion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.lanrovan.android.skyline.Config;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;
import com.lanrovan.permission.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The authorize view: once the phone permission is granted, the SDKs take the phone's own device
 * id and the grant is tracked with the id they had before.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionSDKViewTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        TestHost.init();
        Config skyline = new Config();
        skyline.setServerUrl(server.url("/skyline").toString());
        Skyline.setConfig(skyline);
    }

    @After
    public void tearDown() throws Exception {
        // the phone's id taken here is not left to the next tests
        java.lang.reflect.Field deviceId = SDKManager.class.getDeclaredField("deviceId");
        deviceId.setAccessible(true);
        deviceId.set(SDKManager.getInstance(), null);
        server.shutdown();
    }

    @Test
    public void aGrantGivesTheSDKsThePhonesDeviceIdAndIsTracked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        String before = SDKManager.getInstance().getDeviceId();
        Activity activity = Robolectric.setupActivity(Activity.class);
        PermissionSDKView view = new PermissionSDKView(activity);
        activity.setContentView(view);

        view.findViewById(R.id.btn_goOn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("860000000000001", SDKManager.getInstance().getDeviceId());
        String event;
        do {
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            event = request.getBody().readUtf8();
        } while (!event.contains("readphonestate_permission_granted"));
        assertTrue(event, event.contains("860000000000001") && event.contains(before));
    }
}
