package com.lanrovan.android.hotpatch;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.lanrovan.android.envmanagersdk.Env;
import com.lanrovan.android.envmanagersdk.WacEnvironment;
import com.lanrovan.android.thunder.ThunderSDK;
import com.lanrovan.lib.common.sdk.TestHost;
import com.lanrovan.lib.common.utils.FileUtil;
import com.lanrovan.lib.common.utils.MD5Util;
import com.tencent.tinker.entry.DefaultApplicationLike;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WCTinkerManagerTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        TestHost.init();
        server.start();
        WacEnvironment.setUrl("sdk-hotpatch-fetch", Env.PRODUCTION, server.url("/client/android-patch/api/fetch").toString());
        ThunderSDK.init(RuntimeEnvironment.application);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void newPatchIsDownloadedThroughThunderAndRecorded() throws Exception {
        byte[] patch = "dex patch".getBytes("UTF-8");
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"version\":\"3\",\"url\":\""
                + server.url("/patch-3.apk") + "\",\"md5\":\"" + MD5Util.md5(patch) + "\"}}"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(patch)));
        WCHotpatchConfig.Builder builder = new WCHotpatchConfig.Builder();
        builder.setEnabled(true).setCheckMd5(true).setWifiOnly(false);

        WCTinkerManager.init(new DefaultApplicationLike(RuntimeEnvironment.application, 7, false, 0, 0, new Intent()), builder.build());

        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().startsWith("/client/android-patch/api/fetch?appVersion="));
        SharedPreferences preferences = RuntimeEnvironment.application.getSharedPreferences("hotpatch", Context.MODE_PRIVATE);
        long end = System.currentTimeMillis() + 5000;
        while (preferences.getString("patch_version", null) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("/patch-3.apk", server.takeRequest(1, TimeUnit.SECONDS).getPath());
        assertEquals("3", preferences.getString("patch_version", null));
        assertEquals("dex patch", new String(FileUtil.readBytes(new File(preferences.getString("patch_path", ""))), "UTF-8"));
    }
}
