package com.lanrovan.android.socialsecurity.easyloansdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.wacai.webview.PlanckPage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.reactnativewheel.WheelViewManager;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.ReactConfiguration;
import com.lanrovan.android.socialsecurity.easyloansdk.reactView.SocialSecurityEasyLoanNativePackage;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The easy loan SDK started through SDKManager: its routes, its page calls and its RN package.
 */
@RunWith(RobolectricTestRunner.class)
public class EasyLoanSdkTest {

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
        ReactBridgeSDK.setReactConfiguration(new ReactConfiguration());
        ReactBridgeSDK.start(RuntimeEnvironment.application);
        SDKManager.getInstance().startLaunchers(Collections.<Class<? extends SDKLauncher>>singletonList(SocialSecurityEasyLoanSdkLauncher.class));
    }

    @Test
    public void routesOpenTheirPagesAndTheRefreshAnswersTheLastOpenedOnce() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SocialSecurityEasyLoanSdkManager.getInstance().setExtraParams(new JSONObject("{\"productCode\":\"E1\"}"));
        SocialSecurityEasyLoanSdkNeutronService service = new SocialSecurityEasyLoanSdkNeutronService();
        Intent[] pages = {
                service.openMaterialList(from, "step=2", null),
                service.openLoanInfo(from, "step=2", null),
                service.openLoanDetail(from, "step=2", callBack)};
        String[] names = {"material-list", "loan-info", "repayment-history"};
        for (int i = 0; i < pages.length; i++) {
            assertEquals("@wac/sdk-social-security-easy-loan-sdk", pages[i].getStringExtra("rn_module"));
            assertEquals(names[i], pages[i].getStringExtra("rn_page"));
            assertEquals("2", pages[i].getStringExtra("step"));
            assertEquals("E1", pages[i].getStringExtra("productCode"));
        }

        service.refreshHomeStatusForProduct(from, null, null);
        service.refreshHomeStatusForProduct(from, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertEquals(0, new JSONObject(answers.get(0)).getInt("code"));
    }

    @Test
    public void pageCallsAnswerAndCloseThePage() {
        PlanckPage page = new PlanckPage("https://pages.test/easy-loan");
        String answer = page.call("updateDepositoryStatus", "{}");
        assertTrue(answer, answer.contains("\"responseData\":\"{code:0}\""));

        page.shadow.setCanGoBack(true);
        page.call("navigationGoBack", "{}");
        assertEquals(1, page.shadow.getGoBackInvocations());
        assertFalse(page.controller.get().isFinishing());
        page.shadow.setCanGoBack(false);
        page.call("navigationGoBack", "{}");
        assertTrue(page.controller.get().isFinishing());
        page.close();

        page = new PlanckPage("https://pages.test/easy-loan/trade");
        page.call("closedTrade", "{\"orderId\":5}");
        assertTrue(page.controller.get().isFinishing());
        page.close();
    }

    @Test
    public void nativePackageGivesTheWheelAndTheImagePicker() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.application);
        SocialSecurityEasyLoanNativePackage easyLoanPackage = new SocialSecurityEasyLoanNativePackage();
        assertTrue(easyLoanPackage.createViewManagers(context).get(0) instanceof WheelViewManager);
        assertEquals(1, easyLoanPackage.createNativeModules(context).size());
    }
}
