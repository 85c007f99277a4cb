package com.lanrovan.android.pushsdk;

import android.content.Context;
import android.os.Looper;

import com.lanrovan.android.pushsdk.data.PushInfoFactory;
import com.lanrovan.android.pushsdk.data.PushMessage;
import com.lanrovan.android.pushsdk.data.source.local.LocalDataSource;
import com.lanrovan.android.pushsdk.data.source.remote.RemoteDataSource;
import com.lanrovan.android.pushsdk.receiver.MiPushMessageReceiver;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;
import com.lanrovan.lib.link.Processor;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.result.ResultData;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushSDKTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        TestHost.init();
        server.start();
        RemoteDataSource.PRODUCTION_PATH = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void registeredIdIsKeptAndUploadedOnceSetUp() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0}"));
        SDKManager.getInstance().startLaunchers(Collections.<Class<? extends com.lanrovan.lib.common.sdk.SDKLauncher>>singletonList(PushSDKLauncher.class));
        PushSDK.init(new PushSDKConfig.Builder().enableUpload().build());

        MiPushCommandMessage register = new MiPushCommandMessage();
        register.setCommand("register");
        register.setCommandArguments(Collections.singletonList("mi-reg-1"));
        new MiPushMessageReceiver().onCommandResult(RuntimeEnvironment.application, register);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("/msg/user/pushid", request.getPath());
        assertEquals("mi-reg-1 4", body.getString("pushId") + " " + body.getString("channelType"));
        long end = System.currentTimeMillis() + 5000;
        while (!LocalDataSource.getInstance().getSdkInfo().getPushInfo(4).getHasUpload() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(true, LocalDataSource.getInstance().getSdkInfo().getPushInfo(4).getHasUpload());
    }

    @Test
    public void nothingIsUploadedWhileTheConfigDoesNotAskForIt() throws Exception {
        LocalDataSource.getInstance().savePushInfo(PushInfoFactory.createChannelThree("token-3"));

        PushSDK.init(new PushSDKConfig.Builder().build());

        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void passedThroughMessageIsHandedToHandleNotification() {
        final List<Object> handed = new ArrayList<>();
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String url, Object data) {
                handed.add(data);
                return null;
            }
        }, "handleNotification", "lanrovan");
        MiPushMessage message = new MiPushMessage();
        message.setContent("{\"title\":\"Pension\",\"description\":\"Paid\",\"url\":\"nt://sdk-message/showmessages\","
                + "\"notification_basic_style\":2,\"custom_content\":{\"newsId\":\"n-9\"}}");

        new MiPushMessageReceiver().onReceivePassThroughMessage(RuntimeEnvironment.application, message);

        PushMessage push = (PushMessage) handed.get(0);
        assertEquals("Pension Paid nt://sdk-message/showmessages n-9 2", push.getSummary() + " " + push.getContent()
                + " " + push.getUrl() + " " + push.getUuid() + " " + push.getNotifyType());
    }
}
