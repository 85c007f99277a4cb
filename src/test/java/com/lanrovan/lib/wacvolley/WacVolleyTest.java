package com.lanrovan.lib.wacvolley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.builder.DownloadRequestBuilder;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class WacVolleyTest {
    private MockWebServer server;

    public static class Account {
        String name;
        int balance;
    }

    @Before
    public void setUp() throws Exception {
        SDKManager.getInstance().init((Application) RuntimeEnvironment.getApplication(), null, null);
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Runs the main looper, where Volley delivers, until the answer has come. */
    private static void await(AtomicReference<?> result) throws InterruptedException {
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static WacErrorListener into(final AtomicReference<Object> result) {
        return new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                result.set(error);
            }
        };
    }

    @Test
    public void paramsArePostedAndTheDataOfTheAnswerReachesTheListener() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"name\":\"Li\",\"balance\":300}}"));
        final AtomicReference<Object> result = new AtomicReference<>();
        VolleyTools.getDefaultRequestQueue().add(new JsonObjectRequestBuilder<Account>()
                .setHttpPath(server.url("/account").toString())
                .setParams(Collections.singletonMap("id", "7"))
                .setResultClass(Account.class)
                .setResponseListener(new Response.Listener<Account>() {
                    @Override
                    public void onResponse(Account response) {
                        result.set(response);
                    }
                })
                .setErrorListener(into(result))
                .build());
        await(result);

        Account account = (Account) result.get();
        assertEquals("Li", account.name);
        assertEquals(300, account.balance);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("id=7", request.getBody().readUtf8());
    }

    private WacError fetchError() throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        VolleyTools.getDefaultRequestQueue().add(new JsonObjectRequestBuilder<Account>()
                .setHttpPath(server.url("/account").toString())
                .setResultClass(Account.class)
                .setErrorListener(into(result))
                .build());
        await(result);
        return (WacError) result.get();
    }

    @Test
    public void errorStatusAndBusinessCodeReachTheErrorListenerWithTheServersCode() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"code\":5004,\"error\":\"token expired\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":2009,\"error\":\"wrong code\"}"));

        WacError expired = fetchError();
        assertEquals(5004, expired.getErrCode());
        assertEquals("token expired", expired.getErrMsg());
        WacError refused = fetchError();
        assertEquals(2009, refused.getErrCode());
        assertEquals("wrong code", refused.getErrMsg());
        assertEquals("GET", server.takeRequest().getMethod());
    }

    /** A download of the server's path into target; the saved path or the error goes to result. */
    private DownloadRequestBuilder download(String path, File target, final AtomicReference<Object> result) {
        return new DownloadRequestBuilder()
                .setUrl(server.url(path).toString())
                .setResponseListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String savedPath) {
                        result.set(savedPath);
                    }
                })
                .setErrorListener(into(result))
                .setTarget(target.getPath());
    }

    @Test
    public void downloadSavesTheBodyToTheTarget() throws Exception {
        server.enqueue(new MockResponse().setBody("white-list"));
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lists/white-list.json");
        final AtomicReference<Object> result = new AtomicReference<>();
        VolleyTools.getHeavyTrafficQueue().add(download("/white-list.json", target, result).build());
        await(result);

        assertEquals(target.getPath(), result.get());
        assertTrue(target.exists());
        assertEquals("white-list", new String(Files.readAllBytes(target.toPath()), "UTF-8"));
    }

    @Test
    public void aDownloadKeepsTheTargetItWasBuiltWith() throws Exception {
        server.enqueue(new MockResponse().setBody("first"));
        File first = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lists/first.json");
        File second = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lists/second.json");
        final AtomicReference<Object> result = new AtomicReference<>();
        DownloadRequestBuilder builder = download("/first.json", first, result);
        Request<String> request = builder.build();
        builder.setTarget(second.getPath()).build();
        VolleyTools.getHeavyTrafficQueue().add(request);
        await(result);

        assertEquals(first.getPath(), result.get());
        assertEquals("first", new String(Files.readAllBytes(first.toPath()), "UTF-8"));
        assertFalse(second.exists());
    }
}
