package com.lanrovan.android.socialsecurity.quickloansdk;

import android.app.Activity;
import android.content.Intent;

import com.android.wacai.webview.app.WacWebViewActivity;
import com.android.wacai.webview.helper.WebViewHelper;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.ReactConfiguration;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The quick loan SDK started through SDKManager, its activity callbacks registered on the
 * application: its pages, and the return to the loan list page.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickLoanSdkTest {

    @Test
    public void routesOpenTheirPagesAndReturnClosesThePagesAboveTheLoanList() throws Exception {
        TestHost.init();
        RuntimeEnvironment.application.registerActivityLifecycleCallbacks(new SocialSecurityQuickLoanActivityLifeCyrcle());
        SDKManager.getInstance().startLaunchers(Collections.<Class<? extends SDKLauncher>>singletonList(SocialSecurityQuickLoanSdkLauncher.class));
        ReactBridgeSDK.setReactConfiguration(new ReactConfiguration());
        ReactBridgeSDK.start(RuntimeEnvironment.application);
        SocialSecurityQuickLoanSdkManager.getInstance().setQuickLoanParams(new JSONObject("{\"channel\":\"ss\"}"));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SocialSecurityQuickLoanSdkNeutronService service = new SocialSecurityQuickLoanSdkNeutronService();

        Intent baseInfo = service.openQuickLoanBaseInfoPage(home, "amount=500", null);
        Intent loanInfo = service.openQuickLoanLoanInfoPage(home, "amount=500", null);
        assertEquals("base_info_page", baseInfo.getStringExtra("rn_page"));
        assertEquals("loan_info_page", loanInfo.getStringExtra("rn_page"));
        assertEquals("@wac/sdk-social-security-quick-load-sdk", loanInfo.getStringExtra("rn_module"));
        assertEquals("500", loanInfo.getStringExtra("amount"));
        assertEquals("ss", loanInfo.getStringExtra("channel"));

        Activity loanList = Robolectric.buildActivity(WacReactActivity.class,
                WacReactActivity.create(home, "@wac/sdk-social-security-loan-list", "loan-list")).setup().get();
        Activity basePage = Robolectric.buildActivity(WacReactActivity.class, baseInfo).setup().get();
        Activity loanPage = Robolectric.buildActivity(WacReactActivity.class, loanInfo).setup().get();
        SocialSecurityQuickLoanSdkNeutronService.returnLoanDetail(loanPage, null, null);

        assertTrue(loanPage.isFinishing());
        assertTrue(basePage.isFinishing());
        assertFalse(loanList.isFinishing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void returnAlsoClosesAWebPageOpenedWithHtml() {
        TestHost.init();
        RuntimeEnvironment.application.registerActivityLifecycleCallbacks(new SocialSecurityQuickLoanActivityLifeCyrcle());
        ReactBridgeSDK.setReactConfiguration(new ReactConfiguration());
        ReactBridgeSDK.start(RuntimeEnvironment.application);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Activity loanList = Robolectric.buildActivity(WacReactActivity.class,
                WacReactActivity.create(home, "@wac/sdk-social-security-loan-list", "loan-list")).setup().get();
        Activity htmlPage = Robolectric.buildActivity(WacWebViewActivity.class,
                WebViewHelper.openWithHtmlIntent(home, "<p>terms</p>")).create().get();
        SocialSecurityQuickLoanSdkNeutronService.returnLoanDetail(htmlPage, null, null);

        assertTrue(htmlPage.isFinishing());
        assertFalse(loanList.isFinishing());
    }
}
