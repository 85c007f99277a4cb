package com.lanrovan.android.rn.bridge.bundle.multi;

import android.os.Looper;

import com.lanrovan.android.configsdk.ScheduleConfig;
import com.lanrovan.android.configsdk.WaxManager;
import com.lanrovan.android.configsdk.vo.Wax;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.ReactBridgeSDKTest;
import com.lanrovan.android.rn.bridge.ReactConfiguration;
import com.lanrovan.android.rn.bridge.config.WaxConfig;
import com.lanrovan.android.thunder.ThunderSDK;
import com.lanrovan.android.trinitymanage.TrinityManage;
import com.lanrovan.lib.common.sdk.TestHost;

import org.joor.Reflect;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An app packed with a bundle per SDK: a newer SDK bundle is downloaded and unpacked with the
 * route config, and is put in use (with its wax) at the next start, where its page loads it.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiBundleTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        TestHost.init();
        ThunderSDK.init(RuntimeEnvironment.application);
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        Reflect.onClass(WaxConfig.class).set("sObj", null).set("sLocalBuild", null);
        server.shutdown();
    }

    @Test
    public void newerSdkBundleIsFetchedWithTheRoutesAndUsedAtTheNextStart() throws Exception {
        final byte[] zip = ReactBridgeSDKTest.zip("bundle/sdk.bundle", "__d(function(){});");
        final String shasum = ReactBridgeSDKTest.sha1(zip);
        final String config = "[{\"rn\":{\"name\":\"@wac/sdk-a\",\"version\":\"1.0.1\"},\"wax\":{\"name\":\"sdk-a\",\"version\":\"2.0.0\"},"
                + "\"url\":\"" + server.url("/a.zip") + "\",\"shasum\":\"" + shasum + "\"}]";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/fetch")) {
                    return new MockResponse().setBody(config);
                } else if (request.getPath().startsWith("/api/trinity/task?key=neutronRoute")) {
                    return new MockResponse().setBody("{\"routes\":[]}");
                }
                return new MockResponse().setBody(new Buffer().write(zip));
            }
        });
        // as the wax-config.json of an app whose bundles were built locally, one per SDK
        Reflect.onClass(WaxConfig.class).set("sObj", new JSONObject("{\"rnBundle\":{\"builtLocally\":true,\"shasums\":[]}}"))
                .set("sLocalBuild", null);
        TrinityManage.getInstance().init(server.url("/").toString());
        ReactBridgeSDK.setReactConfiguration(new ReactConfiguration());
        ReactBridgeSDK.start(RuntimeEnvironment.application);
        ScheduleConfig scheduleConfig = new ScheduleConfig();
        scheduleConfig.interval = 30L;
        scheduleConfig.url = server.url("/fetch").toString();
        ReactBridgeSDK.registerScheduleConfig(scheduleConfig);
        ReactBridgeSDK.loadBundle();

        File routes = new File(SplitBundlePath.MULTI_BUNDLE_DIR, "neutron-cache.info");
        long end = System.currentTimeMillis() + 5000;
        while (!(routes.exists() && new File(SplitBundlePath.getBundleExtractDir(TrinityConfigCache.get().get(0)), "sdk.bundle").exists()
                && !SplitBundlePath.isBundleZipExist(TrinityConfigCache.get().get(0))) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(SplitBundlePath.isBundleReady(TrinityConfigCache.get().get(0)));
        assertEquals("assets://sdk-a.bundle", SplitBundlePath.getBundlePath("@wac/sdk-a"));

        ReactBridgeSDK.loadBundle();

        String bundle = SplitBundlePath.getBundlePath("@wac/sdk-a");
        assertTrue(bundle, bundle.endsWith("/@wac/sdk-a/1.0.1/" + shasum + "/bundle/sdk.bundle"));
        assertTrue(new File(bundle).exists());
        Wax wax = WaxManager.getInstance().getWaxList().get(0);
        assertEquals("sdk-a 2.0.0", wax.getName() + " " + wax.getVersion());

        final List<String> run = new ArrayList<>();
        ReactBridgeSDK.getReactBundlePolicy().runApplication("@wac/sdk-a", new Action1<String>() {
            @Override
            public void call(String moduleName) {
                run.add(moduleName);
            }
        });
        assertEquals(Collections.singletonList("@wac/sdk-a"), run);
    }
}
