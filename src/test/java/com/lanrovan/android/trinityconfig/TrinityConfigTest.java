package com.lanrovan.android.trinityconfig;

import android.app.Activity;
import android.os.Looper;

import com.lanrovan.android.trinityinterface.ITrinityCallback;
import com.lanrovan.android.trinityinterface.TrinityError;
import com.lanrovan.android.trinitymanage.TrinityManage;
import com.lanrovan.lib.common.sdk.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrinityConfigTest {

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
    public void tasksAreFetchedAgainWhenTheAppComesToTheForeground() throws Exception {
        server.enqueue(new MockResponse().setBody("old"));
        server.enqueue(new MockResponse().setBody("new"));
        final List<String> data = new ArrayList<>();
        TrinityManage.getInstance().init(server.url("/").toString());
        TrinityManage.getInstance().getGroupTask().execute("loan-config", null, new ITrinityCallback<String>() {
            @Override
            public void onSuccess(String value) {
                data.add(value);
            }

            @Override
            public void onError(TrinityError error) {
                data.add(error.getMessage());
            }
        });
        await(data, 1);

        TrinityConfig.getInstance().init();
        Robolectric.buildActivity(Activity.class).setup();
        await(data, 2);

        assertEquals("[old, new]", data.toString());
        assertEquals("/api/trinity/task?key=loan-config", server.takeRequest(1, TimeUnit.SECONDS).getPath());
        assertEquals("/api/trinity/task?key=loan-config", server.takeRequest(1, TimeUnit.SECONDS).getPath());
    }

    private static void await(List<String> data, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (data.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(count, data.size());
    }
}
