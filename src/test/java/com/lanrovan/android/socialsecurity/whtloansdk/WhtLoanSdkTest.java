package com.lanrovan.android.socialsecurity.whtloansdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.wacai.webview.PlanckPage;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.socialsecurity.support.SocialSecuritySupportSDKLauncher;
import com.lanrovan.android.socialsecurity.whtloansdk.reactView.LivenessNoteModule;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;
import com.sensetime.stlivenesslibrary.ui.LivenessActivity;
import com.torletor.security.contactutil.util.ContactUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static com.sensetime.idcard.ScanResults.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Wht loan SDK started through SDKManager, its activity callbacks registered on the
 * application: its ten routes, its back-to-page middleware and its liveness module.
 */
@RunWith(RobolectricTestRunner.class)
public class WhtLoanSdkTest {

    private final List<String> answers = new ArrayList<>();
    private final INeutronCallBack callBack = new INeutronCallBack() {
        @Override
        public void onDone(String result) {
            answers.add(result);
        }
    };

    @Before
    public void setUp() {
        TestHost.init();
        RuntimeEnvironment.application.registerActivityLifecycleCallbacks(new SocialSecurityWhtLoanActivityLifeCyrcle());
        SDKManager.getInstance().startLaunchers(Collections.<Class<? extends SDKLauncher>>singletonList(SocialSecurityWhtLoanSdkLauncher.class));
    }

    private void idleUntilAnswered(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (answers.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void routesOpenTheirPagesAndAnswerTheRefreshesAndTheContacts() throws Exception {
        SocialSecurityWhtLoanSdkManager.getInstance().setHostParams(new JSONObject("{\"productCode\":\"W1\"}"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SocialSecurityWhtLoanSdkNeutronService service = new SocialSecurityWhtLoanSdkNeutronService();
        Intent[] pages = {
                service.openWhtMaterialList(from, "loanId=3", null),
                service.openWhtLoanInfo(from, "loanId=3", null),
                service.openWhtRepaymentHistory(from, "loanId=3", null),
                service.openWhtSignLoanPage(from, "loanId=3", null),
                service.openWhtBankConfigPage(from, "loanId=3", callBack),
                service.openWhtZhiMaPage(from, "loanId=3", null),
                service.openWhtMobileAuthPage(from, "loanId=3", null)};
        String[] names = {"material-list", "loan-info", "repayment-history", "sign-loan", "bank-card", "zhima-result", "mobile-auth"};
        for (int i = 0; i < pages.length; i++) {
            assertEquals("@wac/sdk-social-security-wht-loan-sdk", pages[i].getStringExtra("rn_module"));
            assertEquals(names[i], pages[i].getStringExtra("rn_page"));
            assertEquals("3", pages[i].getStringExtra("loanId"));
            assertEquals("W1", pages[i].getStringExtra("productCode"));
        }

        service.refreshWhtMaterialList(from, null, callBack);
        service.refreshWhtHomeStatusForProduct(from, null, null);
        service.refreshWhtHomeStatusForProduct(from, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[{\"code\":0}, {\"code\":0,\"data\":\"请求页面刷新\"}]", answers.toString());

        service.getWhtContactList(from, null, callBack);
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"count\":0}}"));
        server.start();
        ContactUtil.UPLOAD_URL = server.url("/contacts").toString();
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.READ_CONTACTS);
        service.getWhtContactList(from, null, callBack);
        idleUntilAnswered(4);
        server.shutdown();
        assertEquals("{\"needRefresh\":false}", answers.get(2));
        assertEquals("{\"needRefresh\":true}", answers.get(3));
    }

    @Test
    public void livenessModuleResolvesTheFourSavedImages() throws Exception {
        SDKManager.getInstance().startLaunchers(Collections.<Class<? extends SDKLauncher>>singletonList(SocialSecuritySupportSDKLauncher.class));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.application);
        context.onHostResume(activity);
        final List<Object> resolved = new ArrayList<>();
        new LivenessNoteModule(context).showDetectorWithResolve(new Promise() {
            @Override
            public void resolve(Object value) {
                resolved.add(value);
            }

            @Override
            public void reject(String code, String message) {
            }
        });
        ShadowActivity.IntentForResult check = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LivenessActivity.class.getName(), check.intent.getComponent().getClassName());
        Intent data = new Intent();
        for (int i = 0; i < 4; i++) {
            data.putExtra("image" + i, png());
        }
        context.onActivityResult(activity, check.requestCode, Activity.RESULT_OK, data);

        JSONArray images = new JSONArray(resolved.get(0).toString());
        assertEquals(4, images.length());
        assertTrue(new File(images.getJSONObject(0).getString("uri").substring("file:///".length())).length() > 0);
    }

    @Test
    public void backOnAPageAskingForItClosesThePagesOpenedAboveIt() {
        String url = "https://pages.test/wht/product?backToPage=productInfo";
        PlanckPage page = new PlanckPage(url);
        page.shadow.getWebViewClient().onPageStarted(page.webView, url, null);
        page.shadow.getWebViewClient().onPageFinished(page.webView, url);
        page.idle();
        Activity bankCard = Robolectric.buildActivity(Activity.class).setup().get();
        Activity sign = Robolectric.buildActivity(Activity.class).setup().get();

        page.controller.get().onBackPressed();
        page.close();

        assertTrue(bankCard.isFinishing());
        assertTrue(sign.isFinishing());
        assertFalse(page.controller.get().isFinishing());
    }
}
