package com.lanrovan.sdk.ebanklogin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.lib.extension.util.AppDataUtils;
import com.lanrovan.lib.extension.util.MsgPackStorageUtils;
import com.lanrovan.sdk.bindcommon.BACSDK;
import com.lanrovan.sdk.bindcommon.BACSDKLauncher;
import com.lanrovan.sdk.ebanklogin.loader.BAABindLoader;
import com.lanrovan.sdk.ebanklogin.utils.BAAACache;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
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
 * The e-bank part started as the app starts it (its launchers through SDKManager), with its
 * servers (the crawler, the stock accounts server, the bind server) pointed at a local server
 * that answers each path with the answers queued for it, the last one again and again.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class EbankTestBase {

    protected static final String BANK = "{\"bankId\":3,\"bankName\":\"招商银行\",\"isAvailable\":true,\"orderNo\":1,"
            + "\"phone\":\"95555\",\"loginTypes\":[{\"nbkBankId\":3,\"type\":0}],"
            + "\"bankAccess\":[{\"bankId\":3,\"accessName\":\"personal\",\"isAvailable\":true,"
            + "\"accessInputLoginTypes\":[{\"bankId\":3,\"accessName\":\"personal\",\"type\":0,\"accTitle\":\"用户名\","
            + "\"pwdTitle\":\"登录密码\",\"parseRule\":\"name\",\"isAvailable\":true,\"entranceId\":31}]}]}";
    protected static final String ENTRY = "{\"mId\":88,\"nbkInputType\":0,\"entryName\":\"zhang\",\"hasPwd\":true,"
            + "\"access\":\"personal\",\"entranceId\":31,\"nbkBank\":" + BANK + "}";

    protected MockWebServer server;
    private int hostCallbacks;
    protected Activity activity;
    protected final Map<String, List<MockResponse>> answers = new HashMap<>();
    protected final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    protected final List<Object> results = new CopyOnWriteArrayList<>();
    protected final INeutronCallBack callback = new INeutronCallBack() {
        @Override
        public void onDone(String result) {
            results.add(result);
        }

        @Override
        public void onError(NeutronError error) {
            results.add(error);
        }
    };

    /** Queues answers for a path; "status" answers are the crawler's, "code" ones the others'. */
    protected void answer(String path, String... bodies) {
        List<MockResponse> queue = new ArrayList<>();
        for (String body : bodies) {
            queue.add(new MockResponse().setBody(body));
        }
        answers.put(path, queue);
    }

    /** Queues one MsgPack answer for a path, as the bind-common servers answer. */
    protected void answerMsgPack(String path, Object body) throws Exception {
        answers.put(path, new ArrayList<>(Arrays.asList(new MockResponse()
                .setBody(new Buffer().write(MsgPackStorageUtils.getMessagePack().write(body))))));
    }

    protected static String crawler(int code, String fields) {
        return "{\"status\":{\"responseCode\":" + code + ",\"responseInfo\":\"info" + code + "\"}"
                + (fields.isEmpty() ? "" : "," + fields) + "}";
    }

    @Before
    public void startPart() throws Exception {
        TestHost.init();
        AppContextStatic.setContext(RuntimeEnvironment.getApplication());
        keepNothing();
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                List<MockResponse> queued = answers.get(request.getPath());
                if (queued == null || queued.isEmpty()) {
                    return new MockResponse().setResponseCode(404);
                }
                return queued.size() > 1 ? queued.remove(0) : queued.get(0);
            }
        });
        server.start();
        answer("/crawler/bankList", crawler(200, "\"nbkBanks\":[" + BANK + "],\"selectSavePwd\":true"));
        answer("/crawler/entryList", crawler(200, "\"entries\":[" + ENTRY + "]"));
        answer("/cd/pact/privacy/switch", "{\"code\":0,\"data\":true}");
        answer("/cd/banner/path/netsilverAgreement", "{\"code\":0,\"data\":[{\"title\":\"授权协议\",\"linkUrl\":\"https://a.example\"}]}");
        String host = server.url("").toString().replaceAll("/$", "");
        setField(BAASDK.getBankRemoteClient(), "baseUrl", host);
        setField(BAASDK.getBankRemoteClient(), "crawlerUrl", host + "/crawler");
        setField(BAASDK.getRemoteClient(), "baseUrl", host + "/stock");
        BACSDK.getMsgPackRemoteClient().setBaseUrl(host + "/bac");
        LoadManager.getInstance().pinLoader(BAABindLoader.class).reset();
        hostCallbacks = hostCallbacks().size();
        SDKManager.getInstance().startLaunchers(Arrays.asList(BACSDKLauncher.class, BAASDKLauncher.class));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return requests.size() >= 2;
            }
        });
        settle();
    }

    /** The launchers' callbacks go, so a later test's logon or logout does not reach this part. */
    @After
    public void stopPart() throws Exception {
        server.shutdown();
        List<?> callbacks = hostCallbacks();
        callbacks.subList(hostCallbacks, callbacks.size()).clear();
    }

    /**
     * The kept values (BAAACache) and the part's preferences are this test's application's, empty,
     * as on a later start of the app: the cache clear of the first start (which the launcher runs
     * off the main thread, and again two seconds on while the "baasdk" folder is missing) has
     * already run, so no clear wipes what a test keeps while it runs, nor in the next test.
     */
    private static void keepNothing() throws Exception {
        setField(BAAACache.class, "instance", null);
        BAAACache.get(RuntimeEnvironment.getApplication()).clear();
        setField(BAASDK.class, "userPreferencesRef", null);
        setField(BAASDK.class, "appPreferencesRef", null);
        RuntimeEnvironment.getApplication().getSharedPreferences("sdk.baa.app", Context.MODE_PRIVATE).edit()
                .putInt("AppVersion", AppDataUtils.getVersionCode()).putBoolean("deleteOldCache", true).commit();
    }

    private static List<?> hostCallbacks() throws Exception {
        Field field = SDKManager.class.getDeclaredField("callbacks");
        field.setAccessible(true);
        return (List<?>) field.get(SDKManager.getInstance());
    }

    /** Sets a field of the object, or a static one of the class when a class is given. */
    private static void setField(Object target, String name, Object value) throws Exception {
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target instanceof Class ? null : target, value);
    }

    /** Runs the main looper, where the answers are delivered, until the condition holds. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the answers on their way arrive (the launchers' first loads, a reload). */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    protected List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (RecordedRequest request : requests) {
            paths.add(request.getPath());
        }
        return paths;
    }

    protected RecordedRequest request(String path) {
        for (RecordedRequest request : requests) {
            if (request.getPath().equals(path)) {
                return request;
            }
        }
        return null;
    }
}
