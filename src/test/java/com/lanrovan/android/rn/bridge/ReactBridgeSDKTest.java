package com.lanrovan.android.rn.bridge;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.lanrovan.android.configsdk.ScheduleConfig;
import com.lanrovan.android.rn.bridge.bundle.single.SingleBundleManager;
import com.lanrovan.android.thunder.ThunderSDK;
import com.lanrovan.lib.common.sdk.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bridge set up as InitDelegate.initReactNative does: a newer single bundle offered at the
 * update URL is downloaded, checked and put in use under the update policy.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactBridgeSDKTest {

    private static final String BUNDLE = "__d(function(){});";

    private final MockWebServer server = new MockWebServer();
    private byte[] zip;
    private String shasum;

    @Before
    public void setUp() throws Exception {
        TestHost.init();
        ThunderSDK.init(RuntimeEnvironment.application);
        zip = zip("bundle/index.android.bundle", BUNDLE);
        shasum = sha1(zip);
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void newerBundleIsDownloadedCheckedAndPutInUse() throws Exception {
        serve(shasum);
        SingleBundleManager manager = startBridge(ConnectivityManager.TYPE_WIFI, "rn-update");

        File bundle = new File(manager.getBaseBundle());
        await(bundle);
        assertEquals(BUNDLE, new String(java.nio.file.Files.readAllBytes(bundle.toPath()), "UTF-8"));
        assertEquals(shasum, manager.getLatestBundleMeta().shasum);
        assertEquals(bundle.getAbsolutePath(), ReactBridgeSDK.getReactBundlePolicy().getBundleManager().getBaseBundle());
    }

    @Test
    public void noDownloadWithoutWifiUnderTheWifiPolicy() throws Exception {
        serve(shasum);
        startBridge(ConnectivityManager.TYPE_MOBILE, "rn-mobile");

        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().startsWith("/fetch"));
        idle(500);
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void bundleWithAnotherChecksumIsDroppedAndNotUsed() throws Exception {
        serve("0123456789abcdef0123456789abcdef01234567");
        SingleBundleManager manager = startBridge(ConnectivityManager.TYPE_WIFI, "rn-bad");

        File download = new File(RuntimeEnvironment.application.getFilesDir(), "rnbundle.zip");
        long end = System.currentTimeMillis() + 5000;
        while (server.getRequestCount() < 2 && System.currentTimeMillis() < end) {
            idle(10);
        }
        idle(500);
        assertFalse(new File(manager.getBaseBundle()).exists());
        assertNull(manager.getLatestBundleMeta());
        assertFalse(download.exists());
    }

    private SingleBundleManager startBridge(int networkType, String key) {
        Application app = RuntimeEnvironment.application;
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                networkType, 0, true, NetworkInfo.State.CONNECTED));

        ReactConfiguration configuration = new ReactConfiguration();
        configuration.setDebug(false);
        configuration.setBundleUpdatePolicy(BundleUpdatePolicy.WIFI);
        ReactBridgeSDK.setReactConfiguration(configuration);
        ReactBridgeSDK.start(app);
        SingleBundleManager.clearHotLoadBundle();
        ScheduleConfig config = new ScheduleConfig();
        config.key = key;
        config.interval = 30L;
        config.option = ScheduleConfig.Option.FOREGROUND;
        config.url = server.url("/fetch").toString();
        ReactBridgeSDK.registerScheduleConfig(config);
        ReactBridgeSDK.loadBundle();
        return (SingleBundleManager) ReactBridgeSDK.getReactBundlePolicy().getBundleManager();
    }

    private void serve(final String offeredShasum) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/fetch")) {
                    return new MockResponse().setBody("{\"url\":\"" + server.url("/bundle.zip") + "\",\"shasum\":\"" + offeredShasum + "\"}");
                }
                return new MockResponse().setBody(new Buffer().write(zip));
            }
        });
    }

    private static void await(File file) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!file.exists() && System.currentTimeMillis() < end) {
            idle(10);
        }
        assertTrue(file + " exists", file.exists());
    }

    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        } while (System.currentTimeMillis() < end);
    }

    public static byte[] zip(String name, String content) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream out = new ZipOutputStream(bytes);
        out.putNextEntry(new ZipEntry(name));
        out.write(content.getBytes("UTF-8"));
        out.closeEntry();
        out.close();
        return bytes.toByteArray();
    }

    public static String sha1(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
