package com.lanrovan.android.sdkemaillogin;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.lanrovan.android.billimport.BillImportTestSupport;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.sdkemaillogin.activity.ErBindEmailWebviewActivity;
import com.lanrovan.android.sdkemaillogin.activity.ErEmailListActivity;
import com.lanrovan.android.sdkemaillogin.activity.ErMailBrandActivity;
import com.lanrovan.android.sdkemaillogin.activity.ErNewMailAddActivity;
import com.lanrovan.android.sdkemaillogin.activity.ErPraseActivity;
import com.lanrovan.android.sdkemaillogin.service.ErBoundEmailService;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;
import com.lanrovan.android.sdkemaillogin.utils.ErEmailRefreshUtils;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmailLoginTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        TestHost.init();
        ErStatusManager.getInstance().clearStatuses();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private RecordedRequest request(String path) throws InterruptedException {
        for (RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS); request != null;
             request = server.takeRequest(5, TimeUnit.SECONDS)) {
            if (request.getPath().startsWith(path)) {
                return request;
            }
        }
        return null;
    }

    @Test
    public void boundMailServiceCachesTheBoundAndSupportedMailboxes() throws Exception {
        // the app's start starts the service (EmailStartTest)
        server = BillImportTestSupport.serve(BillImportTestSupport.answers(
                "/crawler/mail/config/supportList", "{\"code\":0,\"data\":[{\"mailSuffix\":\"@163.com\"}]}",
                "/service", "{\"statusCode\":1,\"mailList\":[{\"email\":\"a@163.com\",\"refreshTime\":1,\"autoRefresh\":true}]}"));
        Robolectric.buildService(ErBoundEmailService.class).create().startCommand(0, 1);
        assertEquals("queryBindedMailList", request("/service").getHeader("OPERATION-TYPE"));
        BillImportTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ErEmailRefreshUtils.getBoundEmails() != null && EmailRefreshSDK.getSupportEmails() != null;
            }
        });
        assertEquals("a@163.com", ErEmailRefreshUtils.getBoundEmails().get(0).getEmail());
        assertEquals("@163.com", EmailRefreshSDK.getSupportEmails().get(0).getMailSuffix());
    }

    @Test
    public void loginPageLogsInAMailboxWhoseParseTheStatusRouteFollowsToTheEnd() throws Exception {
        server = BillImportTestSupport.serve(BillImportTestSupport.answers(
                "/service", "{\"statusCode\":1,\"tid\":\"t1\"}",
                "/crawler/mail/status/1.0", "{\"code\":0,\"data\":{\"mail\":\"a@163.com\",\"forceProgress\":{\"finish\":true},"
                        + "\"billImportInfo\":[\"CMB 11\"],\"importMonths\":12,\"creditCardStoreInfos\":[{\"bank\":\"CMB\",\"cardNo\":\"1234\"}]}}"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final AtomicReference<String> status = new AtomicReference<>();
        INeutronCallBack callBack = new INeutronCallBack() {
            @Override
            public void onDone(String result) {
                status.set(result);
            }
        };
        new EmailRefreshNeutronService().startRefreshEmail(host, "email=a%40163.com&password=pw", callBack);
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals(ErNewMailAddActivity.class.getName(), login.getComponent().getClassName());

        final ErNewMailAddActivity screen = Robolectric.buildActivity(ErNewMailAddActivity.class, login).setup().get();
        assertEquals("mailLogin", request("/service").getHeader("OPERATION-TYPE"));
        BillImportTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(screen).peekNextStartedActivityForResult() != null;
            }
        });
        Intent parse = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ErPraseActivity.class.getName(), parse.getComponent().getClassName());
        assertEquals("t1", parse.getStringExtra("key_tid"));

        ActivityController<ErPraseActivity> progress = Robolectric.buildActivity(ErPraseActivity.class, parse).setup();
        new EmailRefreshNeutronService().getEmailLoginStatus(host, "", callBack);
        assertEquals("/crawler/mail/status/1.0?tid=t1", request("/crawler/mail/status").getPath());
        BillImportTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ErStatusManager.getInstance().getWarehouse().getStatus("a@163.com") == 888;
            }
        });
        new EmailRefreshNeutronService().getEmailLoginStatus(host, "", callBack);
        assertTrue(status.get(), status.get().contains("888"));
        progress.destroy();
    }

    @Test
    public void webLoginHandsTheMailboxSessionToTheMailServiceAndOpensItsParse() throws Exception {
        server = BillImportTestSupport.serve(BillImportTestSupport.answers("/service", "{\"statusCode\":1,\"tid\":\"t2\"}"));
        String loginUrl = server.url("/login?").toString();
        ErDataSaveUtils.save("web_email_list", "[{\"host\":\"qq.com\",\"loginUrl\":\"" + loginUrl + "\",\"useWebLogin\":1}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErBindEmailWebviewActivity.class)
                .putExtra("qq_email_username", "me@qq.com").putExtra("qq_email_pwd", "pw");
        final ErBindEmailWebviewActivity page = Robolectric.buildActivity(ErBindEmailWebviewActivity.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.base_web_webview);
        assertEquals(loginUrl, shadowOf(web).getLastLoadedUrl());

        CookieManager.getInstance().setCookie("http://mail.qq.example/inbox", "sid=1");
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://mail.qq.example/inbox");
        RecordedRequest session = request("/service");
        assertEquals("mailLoginByClient", session.getHeader("OPERATION-TYPE"));
        assertTrue(session.getBody().readUtf8().contains("\"cookie\":\"sid=1\""));
        BillImportTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(page).peekNextStartedActivityForResult() != null;
            }
        });
        Intent parse = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("me@qq.com", parse.getStringExtra("key_account"));
        assertEquals("t2", parse.getStringExtra("key_tid"));
    }

    @Test
    public void entrancePageOpensTheLoginOfTheMailServiceAskedForAndAnswersItsParse() throws Exception {
        server = BillImportTestSupport.serve(BillImportTestSupport.answers());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final AtomicReference<String> done = new AtomicReference<>();
        new EmailRefreshNeutronService().startEmailList(host, "emailType=163", new INeutronCallBack() {
            @Override
            public void onDone(String result) {
                done.set(result);
            }
        });
        ActivityController<ErEmailListActivity> list = Robolectric.buildActivity(ErEmailListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        Intent brandIntent = shadowOf(list.get()).getNextStartedActivityForResult().intent;
        assertEquals(ErMailBrandActivity.class.getName(), brandIntent.getComponent().getClassName());
        ErMailBrandActivity brand = Robolectric.buildActivity(ErMailBrandActivity.class, brandIntent).setup().get();
        Intent login = shadowOf(brand).getNextStartedActivityForResult().intent;
        assertEquals(ErNewMailAddActivity.class.getName(), login.getComponent().getClassName());

        Intent parsed = new Intent().putExtra("parse_suc_data", "{\"successNum\":2}");
        shadowOf(brand).receiveResult(login, android.app.Activity.RESULT_OK, parsed);
        shadowOf(list.get()).receiveResult(brandIntent, android.app.Activity.RESULT_OK, parsed);
        assertEquals("{\"successNum\":2}", done.get());
        assertTrue(list.get().isFinishing());
    }

    @Test
    public void loginPageOfAMailServicePushesTheMailboxItLoggedIntoAndItWaitsForItsBills() throws Exception {
        server = BillImportTestSupport.serve(BillImportTestSupport.answers(
                "/crawler/mail/login/1.0", "{\"code\":0,\"data\":\"t3\"}", "/js", "var filled = true;"));
        // as the app's start does (EmailStartTest); this JVM's tests share their statics, so not InitDelegate
        SDKManager.getInstance().startLaunchers(Collections.<Class<? extends SDKLauncher>>singletonList(EmailRefreshLauncher.class));
        ErDataSaveUtils.save("web_email_list", "[{\"host\":\"qq.com\",\"loginUrl\":\"https://mail.qq.example/login?\","
                + "\"jsUrl\":\"" + server.url("/js") + "\",\"useWebLogin\":1}]");
        ErDataSaveUtils.save("WEB_TEMP_OTHER_PWDme@qq.com", "{\"account\":\"me@qq.com\",\"pwd\":\"pw\"}");
        // as ErCheckEmailUtil opens it in a background fragment
        com.android.wacai.webview.PlanckPage page = new com.android.wacai.webview.PlanckPage("https://mail.qq.example/login?"
                + "&is_web_email_login=qq.com&is_web_email_login_from_fragment=1&web_email=me@qq.com");
        page.call("push_email", "{\"email\":\"me@qq.com\",\"cookie\":\"sid=1\",\"mainUrl\":\"https://mail.qq.example/\"}");
        String body = request("/crawler/mail/login/1.0").getBody().readUtf8();
        assertTrue(body, body.contains("\"mail\":\"me@qq.com\"") && body.contains("\"cookie\":\"sid=1\""));
        page.awaitAnswer("js_1");
        page.close();
        assertEquals(886, ErStatusManager.getInstance().getWarehouse().getStatus("me@qq.com"));
        assertTrue(ErDataSaveUtils.getWithExpiry("WEB_FOREVER_OTHER_PWDme@qq.com", "").contains("\"pwd\":\"pw\""));
    }
}
