package com.lanrovan.android.dynamicpoint;

import android.app.Activity;
import android.os.Looper;

import com.lanrovan.android.dynamicpoint.updateconfig.RemoteClient;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.lib.common.sdk.TestHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// A sandbox of its own (another instrumentation): the registrations and singletons set up here
// stay out of the other tests, and theirs out of these.
@Config(instrumentedPackages = "com.lanrovan.android.socialsecurity.bridge")
@RunWith(RobolectricTestRunner.class)
public class DynamicPointManagerTest {

    private final MockWebServer server = new MockWebServer();
    private final List<Object> answers = new ArrayList<>();
    private final INeutronCallBack callBack = new INeutronCallBack() {
        @Override
        public void onDone(String result) {
            answers.add(result);
        }

        @Override
        public void onError(NeutronError error) {
            answers.add(error);
        }
    };

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void configFromTheServerAnswersThePointRoutes() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"version\":\"1.0.0.2\",\"data\":{"
                + "\"common\":[{\"url\":\"loan.example/apply\",\"key\":\"open_apply\"}],"
                + "\"customize\":[{\"url\":\"loan.example/apply\",\"key\":\"apply_click\",\"target\":\"id\",\"value\":\"submit\"}]}}}"));
        server.start();
        RemoteClient.host = server.url("/").toString();
        TestHost.init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DPNeutronService service = new DPNeutronService();

        DynamicPointManager.init();
        assertEquals("/analytics/api?version=0.0.0.0", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        for (int i = 0; i < 250 && !"1.0.0.2".equals(DynamicPointManager.getInstance().getConfigVersion()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        service.logCommonPoint(activity, "url=https%3A%2F%2Floan.example%2Fapply%3Fid%3D1", callBack);
        service.logCustomPoint(activity, "url=https%3A%2F%2Floan.example%2Fapply", callBack);
        service.getCustomPointByEventId(activity, "eventId=apply_click", callBack);
        service.logCommonPoint(activity, "url=https%3A%2F%2Fother.example%2F", callBack);

        assertEquals("open_apply", new JSONObject((String) answers.get(0)).getString("action"));
        String script = new JSONObject((String) answers.get(1)).getString("category");
        assertTrue(script.startsWith("javascript:"));
        assertTrue(script.contains("\"submit\" == target.id"));
        assertEquals("submit", new JSONObject((String) answers.get(2)).getString("value"));
        assertEquals("logCommonPointError : no match url", ((NeutronError) answers.get(3)).getMessage());
    }
}
