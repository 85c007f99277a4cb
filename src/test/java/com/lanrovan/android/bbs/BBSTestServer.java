package com.lanrovan.android.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrovan.android.bbs.lib.profession.config.BBSHostConfig;
import com.lanrovan.android.bbs.lib.profession.initialization.BBSLibSdkLauncher;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.sdk.initialization.BBSSDKLauncher;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The community's servers for a test: one local server for the whole run, since the API client
 * builds its URLs from the hosts once; the hosts point at it from start to end. A test sets the
 * bodies its paths answer (the first key a path starts with wins; later pages and other paths
 * answer an empty success) and reads the requests made.
 */
public class BBSTestServer {

    private static MockWebServer server;
    public static final Map<String, String> answers = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Starts the host as InitDelegate does (the forum library's and the community's launchers
     * through SDKManager), logged in as user 7, and points the community's hosts at the server.
     */
    public static TestHost start() throws Exception {
        serve();
        TestHost host = TestHost.init();
        SDKManager.getInstance().startLaunchers(Arrays.<Class<? extends SDKLauncher>>asList(BBSLibSdkLauncher.class, BBSSDKLauncher.class));
        idle();
        BBSLoginStateUtils.setLoginState(true);
        useBindings();
        return host;
    }

    /**
     * Starts the server (once) and points the community's hosts at it, with no answers set; the
     * forum library's launcher can then start Fresco.
     */
    public static void serve() throws Exception {
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = request.getPath();
                    String body = request.getBody().readUtf8();
                    requests.add(request.getMethod() + " " + path + (body.isEmpty() ? "" : " " + body));
                    if (path.contains("pageNumIndex=") || body.startsWith("lastTime=")) {
                        return new MockResponse().setBody(ok("[]"));
                    }
                    synchronized (answers) {
                        for (Map.Entry<String, String> answer : answers.entrySet()) {
                            if (path.startsWith(answer.getKey())) {
                                return new MockResponse().setBody(answer.getValue());
                            }
                        }
                    }
                    return new MockResponse().setBody("{\"code\":0,\"data\":null}");
                }
            });
            server.start();
        }
        String url = server.url("").toString().replaceAll("/$", "");
        setHost("bbsHostOverride", url);
        setHost("bbsWebHostOverride", url);
        setHost("bannerListUrlOverride", url + "/banners");
        answers.clear();
        requests.clear();
        // Fresco's native loader reads the app's library folder, which Robolectric leaves unset.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getCacheDir().getAbsolutePath();
    }

    /**
     * Gives the hosts back their own settings, for the tests that come next.
     */
    public static void end() throws Exception {
        setHost("bbsHostOverride", null);
        setHost("bbsWebHostOverride", null);
        setHost("bannerListUrlOverride", null);
    }

    /**
     * The bindings are made by this module's mapper, which the app's mapper collects; the binding
     * runtime loads the app's only when no earlier test has given it a mapper, so it is added here.
     */
    public static void useBindings() throws Exception {
        Method add = DataBindingUtil.class.getDeclaredMethod("addMapper", DataBinderMapper.class);
        add.setAccessible(true);
        add.invoke(null, new DataBinderMapperImpl());
    }

    private static void setHost(String field, String value) throws Exception {
        Field f = BBSHostConfig.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    public static String ok(String data) {
        return "{\"code\":0,\"data\":" + data + "}";
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main thread until done holds, the server's answers arriving meanwhile.
     */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!done.call() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        idle();
        assertTrue("waited in vain; requests: " + requests, done.call());
    }

    /**
     * Runs the main thread until what a page shows is what is expected (every answer in).
     */
    public static void awaitEquals(String expected, Callable<Object> shown) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!expected.equals(String.valueOf(shown.call())) && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        idle();
        assertEquals("requests: " + requests, expected, String.valueOf(shown.call()));
    }

    public static boolean requested(String prefix) {
        return count(prefix) > 0;
    }

    public static int count(String prefix) {
        int count = 0;
        synchronized (requests) {
            for (String request : requests) {
                count += request.startsWith(prefix) ? 1 : 0;
            }
        }
        return count;
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * What the list shows above its last row (the footer, which loads the next page by itself).
     */
    public static List<String> shownAboveFooter(RecyclerView list) {
        List<String> shown = shown(list);
        return shown.subList(0, Math.max(0, shown.size() - 1));
    }

    /**
     * Lays the page's list out on a phone-sized screen and gives the texts it shows.
     */
    public static List<String> shown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return texts(list);
    }
}
