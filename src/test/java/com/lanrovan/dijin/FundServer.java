package com.lanrovan.dijin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.finance.Middlewares;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.ReactConfiguration;
import com.lanrovan.dijin.base.network.Api;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The fund server for a test: answers each path the answer given for it (404 for others), with
 * the fund SDKs' host (Api.HOST) pointed at it; and the fund SDKs started as InitDelegate starts
 * them; the middlewares those push are taken off again on shutdown.
 */
public class FundServer {
    public final MockWebServer server = new MockWebServer();
    public final Map<String, String> answers = new TreeMap<>();
    // the web view middlewares before the DJ base launcher pushes its own, put back on shutdown
    private final Middlewares middlewares = Middlewares.save();

    public FundServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String answer = answers.get(path.contains("?") ? path.substring(0, path.indexOf('?')) : path);
                return answer == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(answer);
            }
        });
        server.start();
        String url = server.url("").toString();
        Api.HOST = url.substring(0, url.length() - 1);
    }

    /** The SDKs' launchers started, then the React Native bridge the pages' events go to. */
    public static void start(Class<?>... launchers) {
        TestHost.init();
        SDKManager.getInstance().startLaunchers((List) Arrays.asList(launchers));
        ReactBridgeSDK.setReactConfiguration(new ReactConfiguration());
        ReactBridgeSDK.start(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper, where answers and tasks are delivered, until the condition holds. */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("not done in time");
    }

    public void shutdown() throws Exception {
        middlewares.restore();
        server.shutdown();
    }
}
