package com.lanrovan.android.socialsecurity.msjrloansdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.socialsecurity.msjrloansdk.reactView.InputMethodModle;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Msjr loan SDK started through SDKManager: its six routes and its keyboard module.
 */
@RunWith(RobolectricTestRunner.class)
public class MsjrLoanSdkTest {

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
        SDKManager.getInstance().startLaunchers(Collections.<Class<? extends SDKLauncher>>singletonList(SocialSecurityMsjrLoanSdkLauncher.class));
    }

    @Test
    public void routesOpenTheirPagesAndTheRefreshesAnswer() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SocialSecurityMsjrLoanSdkNeutronService service = new SocialSecurityMsjrLoanSdkNeutronService();
        Intent[] pages = {
                service.openMsjrMaterialList(from, "loanId=3", null),
                service.openMsjrAuthentication(from, "loanId=3", null),
                service.openMsjrSignLoanPage(from, "loanId=3", null),
                service.openMsjrCreditResultPage(from, "loanId=3", callBack)};
        String[] names = {"material-list", "idcard-certification", "sign-loan", "credit-result"};
        for (int i = 0; i < pages.length; i++) {
            assertEquals("@wac/sdk-social-security-msjr-loan-sdk", pages[i].getStringExtra("rn_module"));
            assertEquals(names[i], pages[i].getStringExtra("rn_page"));
            assertEquals("3", pages[i].getStringExtra("loanId"));
        }

        service.refreshMsjrMaterialList(from, null, null);
        service.refreshMsjrMaterialList(from, null, callBack);
        service.refreshMsjrHomeStatusForProduct(from, null, null);
        service.refreshMsjrHomeStatusForProduct(from, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[{\"code\":0}, {\"code\":0,\"data\":\"请求页面刷新\"}]", answers.toString());
    }

    @Test
    public void inputMethodModuleTogglesTheKeyboard() {
        new InputMethodModle(new ReactApplicationContext(RuntimeEnvironment.application)).showDetectorWithResolve(null);
        InputMethodManager imm = (InputMethodManager) RuntimeEnvironment.application.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());
    }
}
