package com.lanrovan.android.configsdk;

import android.app.Activity;
import android.os.Looper;

import com.lanrovan.android.configsdk.vo.Wax;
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
import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScheduleConfigSDKTest {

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
    public void foregroundTaskFetchesAtOnceAndWhenTheAppComesBack() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"bundles\":1}"));
        server.enqueue(new MockResponse().setBody("{\"bundles\":2}"));
        final List<String> answers = new ArrayList<>();
        ScheduleConfig config = new ScheduleConfig();
        config.key = "rn-bundle";
        config.option = ScheduleConfig.Option.FOREGROUND;
        config.url = server.url("/client/rn-bundle/api/v2/fetch").toString();
        config.callback = new Action1<String>() {
            @Override
            public void call(String answer) {
                answers.add(answer);
            }
        };

        ScheduleConfigSDK.schedule(config);
        awaitAnswers(answers, 1);
        Robolectric.buildActivity(Activity.class).setup();
        awaitAnswers(answers, 2);

        assertTrue(server.takeRequest(1, TimeUnit.SECONDS).getPath().startsWith("/client/rn-bundle/api/v2/fetch?platform="));
        assertEquals("[{\"bundles\":1}, {\"bundles\":2}]", answers.toString());
    }

    @Test
    public void savedWaxesReplaceThoseOfTheirNameAndKeepTheRest() {
        WaxManager.getInstance().clearWaxList();
        WaxManager.getInstance().saveWaxList(new Wax("loan", "1.0"), new Wax("fund", "1.0"));
        WaxManager.getInstance().saveWaxList(new Wax("fund", "2.0"));

        List<Wax> waxes = WaxManager.getInstance().getWaxList();
        assertEquals("fund 2.0, loan 1.0", waxes.get(0).getName() + " " + waxes.get(0).getVersion() + ", "
                + waxes.get(1).getName() + " " + waxes.get(1).getVersion());
        assertEquals(2, waxes.size());

        WaxManager.getInstance().clearWaxList();
        assertEquals(0, WaxManager.getInstance().getWaxList().size());
    }

    private static void awaitAnswers(List<String> answers, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (answers.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(count, answers.size());
    }
}
