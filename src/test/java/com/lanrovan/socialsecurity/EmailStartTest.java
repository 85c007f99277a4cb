package com.lanrovan.socialsecurity;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.android.wacai.webview.jsbridge.handler.JsCallerHandlerManager;
import com.android.wacai.webview.middleware.MiddlewareManager;
import com.lanrovan.android.billimport.BillImportTestSupport;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.sdkemaillogin.activity.ErBindEmailWebviewActivity;
import com.lanrovan.android.sdkemaillogin.activity.ErNewMailAddActivity;
import com.lanrovan.android.sdkemaillogin.middleware.PushEmailCallHandler;
import com.lanrovan.android.sdkemaillogin.middleware.WebEmailMiddleWare;
import com.lanrovan.android.sdkemaillogin.service.ErBoundEmailService;
import com.lanrovan.android.sdkemaillogin.utils.ErMailTypeUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start starts the email bills: their JS handlers and web middleware, the refresh of
 * the bound mailboxes and the web mail list, by which a qq mailbox logs in on its web page.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailStartTest {

    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void startFetchesTheWebMailListByWhichAQqMailboxLogsInOnItsWebPage() throws Exception {
        server = BillImportTestSupport.serve(BillImportTestSupport.answers("/crawler/mail/config/1.0",
                "{\"code\":0,\"data\":[{\"host\":\"qq.com\",\"loginUrl\":\"http://qq/login?\",\"useWebLogin\":1}]}"));
        InitDelegate.init(SocialSecurityManager.getInstance().getApplicationLike());

        assertTrue(JsCallerHandlerManager.get("push_email") instanceof PushEmailCallHandler);
        assertTrue(MiddlewareManager.get().getMiddleware("https://mail.qq.example/").stream().anyMatch(m -> m instanceof WebEmailMiddleWare));
        boolean refreshed = false;
        for (Intent service; (service = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            refreshed |= ErBoundEmailService.class.getName().equals(service.getComponent().getClassName());
        }
        assertTrue(refreshed);
        BillImportTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ErMailTypeUtil.findWebEmailByAddress("me@qq.com") != null;
            }
        });

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NeutronProviders.of(host).route("nt://sdk-email-login/getEmailLoginPage?email=me%40qq.com&password=pw", host, null);
        ShadowLooper.idleMainLooper();
        ErNewMailAddActivity login = Robolectric.buildActivity(ErNewMailAddActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(ErBindEmailWebviewActivity.class.getName(),
                shadowOf(login).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
