package com.torletor.security.contactutil.util;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.lanrovan.lib.common.sdk.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactUtilTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> outcomes = new ArrayList<>();
    private final ContactUtil.OnUpdateContactListener listener = new ContactUtil.OnUpdateContactListener() {
        @Override
        public void onUpdated(boolean updated) {
            outcomes.add("updated " + updated);
        }

        @Override
        public void onUpdateFailed() {
            outcomes.add("failed");
        }
    };

    @Before
    public void setUp() throws Exception {
        TestHost.init();
        server.start();
        ContactUtil.UPLOAD_URL = server.url("/contacts").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void contactsAreUploadedOnlyWhenTheyChanged() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"count\":0}}"));
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ContactUtil.updateContacts(activity, listener);
        assertEquals("{\"contacts\":[]}", server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
        long end = System.currentTimeMillis() + 5000;
        while (outcomes.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ContactUtil.updateContacts(activity, listener);

        assertEquals("[updated true, updated false]", outcomes.toString());
    }

    @Test
    public void withoutThePermissionTheUpdateFails() {
        ContactUtil.updateContacts(Robolectric.buildActivity(Activity.class).setup().get(), listener);

        assertEquals("[failed]", outcomes.toString());
    }
}
