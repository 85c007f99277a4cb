package com.finance;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The finance servers for a test: each path (without its query) answers the JSON a test gave it,
 * {"code":0} when none; every request is kept.
 */
public class FinanceServer {

    public final MockWebServer server = new MockWebServer();
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    public FinanceServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String path = request.getPath();
                String query = path.contains("?") ? path.substring(path.indexOf('?')) : "";
                String answer = answers.get(path.replaceFirst("\\?.*", "") + query);
                if (answer == null) {
                    answer = answers.get(path.replaceFirst("\\?.*", ""));
                }
                return new MockResponse().setBody(answer != null ? answer : "{\"code\":0}");
            }
        });
        server.start();
    }

    /** Answers the path (with a query: only that query) with the data, as the servers do. */
    public FinanceServer data(String path, String json) {
        answers.put(path, "{\"code\":0,\"data\":" + json + "}");
        return this;
    }

    public FinanceServer answer(String path, String body) {
        answers.put(path, body);
        return this;
    }

    public String host() {
        String url = server.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    public RecordedRequest request(String pathPrefix) {
        for (RecordedRequest request : requests) {
            if (request.getPath().startsWith(pathPrefix)) {
                return request;
            }
        }
        return null;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** Runs the main looper, where answers are delivered, until the condition holds. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                TimeUnit.MILLISECONDS.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met");
    }
}
