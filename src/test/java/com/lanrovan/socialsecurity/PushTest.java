package com.lanrovan.socialsecurity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.lanrovan.android.socialsecurity.support.nativeutils.utils.StorageUtils;
import com.lanrovan.android.pushsdk.receiver.MiPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push message reaches the processor InitDelegate registers for lanrovan://handleNotification:
 * it is shown as a notification and its arrival is tracked on the Skyline host the debug tool's
 * host group names. InitDelegate leaves its registrations in statics: this runs in a JVM of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void pushIsShownAndItsArrivalTracked() throws Exception {
        StorageUtils.saveStringProfile("KEY_DJ_SELECT_HOSTS", "{\"type\":1,\"subItems\":[{\"name\":\"Skyline_Domain\",\"value\":\""
                + server.url("/sa") + "\"}]}");
        InitDelegate.init(SocialSecurityManager.getInstance().getApplicationLike());
        MiPushMessage message = new MiPushMessage();
        message.setContent("{\"title\":\"Pension\",\"description\":\"Paid\",\"url\":\"nt://sdk-message/showmessages\","
                + "\"custom_content\":{\"newsId\":\"n-9\"}}");

        new MiPushMessageReceiver().onReceivePassThroughMessage(RuntimeEnvironment.getApplication(), message);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Paid", shadowOf(shown).getContentText().toString());
        JSONObject tracked = null;
        for (RecordedRequest request; tracked == null && (request = server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            JSONObject body = new JSONObject(request.getBody().readUtf8());
            if ("catch_push_arrived".equals(body.getString("event")) && body.getJSONObject("properties").has("ss_push_url")) {
                tracked = body.getJSONObject("properties");
            }
        }
        assertNotNull(tracked);
        assertEquals("Pension nt://sdk-message/showmessages", tracked.getString("ss_push_title") + " " + tracked.getString("ss_push_url"));
    }
}
