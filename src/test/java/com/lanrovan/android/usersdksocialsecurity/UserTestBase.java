package com.lanrovan.android.usersdksocialsecurity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The user SDK started as the app starts it (its launcher through SDKManager, the host's info
 * read from UserManager), with the user center's host pointed at a local server that answers
 * each path with the body set for it.
 */
public abstract class UserTestBase {

    static {
        // msgpack writes its templates by reflection on Android; on the JVM of the tests it would
        // generate classes, which Java 17 forbids.
        System.setProperty("msgpack.dynamic-codegen.enabled", "false");
    }

    /** The user center's agreement; the SDK keeps it once fetched, for the whole process. */
    protected static final String AGREEMENT = "{\"code\":0,\"data\":{\"agreeName\":\"用户协议与隐私政策\","
            + "\"agreeUrl\":\"https://agreement.example/privacy\",\"version\":3}}";

    protected MockWebServer server;
    protected final Map<String, String> answers = new HashMap<>();
    protected final Map<String, byte[]> images = new HashMap<>();
    protected final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    /** The host's info as the app reports it: the user of UserManager. */
    static class Host implements HostInfoExtractor {
        public long getUserId() { return UserManager.getInstance().getUserInfo().getUid(); }
        public String getUserName() { return UserManager.getInstance().getUserInfo().getUserName(); }
        public String getToken() { return UserManager.getInstance().getToken(); }
        public String getRefreshToken() { return UserManager.getInstance().getRefreshToken(); }
        public boolean isTestEnvironment() { return true; }
        public boolean isLoggedIn() { return UserManager.getInstance().isLogin(); }
        public String getExtraInfo() { return ""; }
        public String getExtraData() { return null; }
    }

    /** Keeps a route's answer. */
    public static class Answer implements INeutronCallBack {
        public Object done;
        public Error error;

        @Override
        public void onDone(Object result) {
            done = result;
        }

        @Override
        public void onError(Error e) {
            error = e;
        }
    }

    @Before
    public void startUserSdk() throws Exception {
        SDKManager.getInstance().init((Application) RuntimeEnvironment.getApplication(), new Host(), null);
        List<Class<? extends SDKLauncher>> launchers = Collections.<Class<? extends SDKLauncher>>singletonList(UserCenterLauncher.class);
        SDKManager.getInstance().startLaunchers(launchers);
        answers.put("/register/agreement", AGREEMENT);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String path = request.getPath().split("\\?")[0];
                if (images.containsKey(path)) {
                    return new MockResponse().setBody(new Buffer().write(images.get(path)));
                }
                String body = answers.get(path);
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start();
        String host = server.url("/").toString();
        LrConfig.userCenterUrl = host.substring(0, host.length() - 1);
        LrConfig.hostUrl = LrConfig.userCenterUrl;
        LrConfig.captchaUrl = LrConfig.userCenterUrl + "/v1/kaptcha/new?";
        UserManager.getInstance().logout();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Runs the main looper, where answers are delivered, until the condition holds. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The request sent to the path, or null. */
    protected RecordedRequest request(String path) {
        for (RecordedRequest request : requests) {
            if (request.getPath().split("\\?")[0].equals(path)) {
                return request;
            }
        }
        return null;
    }

    protected static String account(long uid, String account, String token) {
        return "{\"uid\":" + uid + ",\"account\":\"" + account + "\",\"userId\":\"u" + uid + "\",\"token\":\"" + token
                + "\",\"refreshToken\":\"r" + token + "\",\"mobNum\":\"13800000000\",\"activateSMS\":true}";
    }
}
