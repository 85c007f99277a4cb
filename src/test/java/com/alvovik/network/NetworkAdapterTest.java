package com.alvovik.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.dijin.FundServer;
import com.lanrovan.lib.common.sdk.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The pages' requests through the network SDK, as InitDelegate joins it (NetworkAdapter): a
 * request of the Node pigeon goes to the host's Node gateway with its method and parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkAdapterTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.start();
        TestHost.init();
        NetworkConfig.getInstance().setHost(server.url("/node-trans").toString());
        NetworkAdapter.init("network");
    }

    @After
    public void tearDown() throws Exception {
        NetworkConfig.getInstance().setHost(null);
        NetworkConfig.getInstance().setPublicKey(null);
        server.shutdown();
    }

    @Test
    public void aNodeRequestGoesToTheGatewayAndItsAnswerToThePage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"total\":1}}"));
        dispatch("networkNode",
                "{\"url\":\"/fund/list\",\"method\":\"GET\",\"params\":\"{\\\"city\\\":\\\"hz\\\"}\",\"nodeHost\":\"fund\"}");
        FundServer.await(() -> !answers.isEmpty());

        assertEquals("[resolve {\"total\":1}]", answers.toString());
        RecordedRequest request = server.takeRequest();
        assertEquals("/node-trans/fund/list?city=hz", request.getPath());
        assertEquals("GET", request.getMethod());
        assertEquals("get", request.getHeader("X-NodeMethod"));
        assertEquals("fund", request.getHeader("X-NodeHost"));
    }

    private void dispatch(String event, String params) {
        PigeonManager.getInstance().dispatch(null, event, params,
                new PigeonPromise() {
                    public void resolve(Object value) { answers.add("resolve " + value); }
                    public void reject(Object error) { answers.add("reject " + error); }
                    public void reject(String code, String message) { answers.add("reject " + code); }
                });
    }

    @Test
    public void aFormRequestWithoutFilesIsAnsweredAtOnce() throws Exception {
        dispatch("network", "{\"url\":\"" + server.url("/fund/upload") + "\",\"method\":\"1\"}");
        FundServer.await(() -> !answers.isEmpty());

        assertTrue(answers.toString(), answers.get(0).startsWith("reject "));
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void aRequestAskingForLoginIsRejectedWhenTheLoginCannotStart() throws Exception {
        // the page is in front; the login starts with a logout that no route serves here
        Robolectric.setupActivity(android.app.Activity.class);
        server.enqueue(new MockResponse().setResponseCode(400).setBody("{\"code\":5004,\"error\":\"login\"}"));
        dispatch("network", "{\"url\":\"" + server.url("/fund/list") + "\",\"isJson\":true,\"body\":\"{}\"}");
        FundServer.await(() -> !answers.isEmpty());

        assertTrue(answers.toString(), answers.get(0).startsWith("reject ") && answers.get(0).contains("登录失败"));
    }

    @Test
    public void anEncryptedNodeRequestWhoseKeyCannotBeSealedIsRejectedAndNotSent() throws Exception {
        // the key the host gives at its start (HostDelegate)
        NetworkConfig.getInstance().setPublicKey(server.url("/node-trans").toString());
        dispatch("networkNode", "{\"url\":\"/fund/list\",\"method\":\"POST\",\"params\":\"{\\\"city\\\":\\\"hz\\\"}\","
                + "\"nodeHost\":\"fund\",\"requestEncode\":true}");
        FundServer.await(() -> !answers.isEmpty());

        assertTrue(answers.toString(), answers.get(0).startsWith("reject "));
        assertEquals(0, server.getRequestCount());
    }
}
