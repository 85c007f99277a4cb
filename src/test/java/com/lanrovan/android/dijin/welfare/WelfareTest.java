package com.lanrovan.android.dijin.welfare;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.ReactConfiguration;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import okhttp3.mockwebserver.MockWebServer;

/**
 * The welfare routes open its React Native pages with the host's settings (its DJ domain).
 */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        TestHost.init();
        SDKManager.getInstance().startLaunchers(Collections.<Class<? extends SDKLauncher>>singletonList(DJWelfareSdkLauncher.class));
        ReactBridgeSDK.setReactConfiguration(new ReactConfiguration());
        ReactBridgeSDK.start(RuntimeEnvironment.getApplication());
        DJWelfareSdkManager.getInstance().setConfig(new JSONObject().put("djDomain", server.url("/").toString()));
    }

    @After
    public void tearDown() throws Exception {
        DJWelfareSdkManager.getInstance().setConfig(null);
        server.shutdown();
    }

    @Test
    public void theRoutesOpenTheCouponAndWelfarePagesWithTheHostsSettings() {
        Activity from = Robolectric.setupActivity(Activity.class);
        DJWelfareSdkNeutronService service = new DJWelfareSdkNeutronService();

        Intent coupons = service.djMyCouponPage(from, "from=mine", null);
        assertEquals(WacReactActivity.class.getName(), coupons.getComponent().getClassName());
        assertEquals("@wac/dj-welfare", coupons.getStringExtra("rn_module"));
        assertEquals("my-coupon", coupons.getStringExtra("rn_page"));
        assertEquals("mine", coupons.getStringExtra("from"));
        assertEquals(server.url("/").toString(), coupons.getStringExtra("djDomain"));
        assertEquals("my-welfare", service.djMyWelfarePage(from, "", null).getStringExtra("rn_page"));
    }
}
